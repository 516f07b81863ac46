// Stand-in for com.bumptech.glide.load.engine.Initializable.
package engine;

public interface Preparable {
    void prepare();
}
