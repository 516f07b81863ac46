// Stand-in for com.bumptech.glide.load.engine.Resource (also minified c2.w_2).
package engine;

public interface Resource<Z> {
    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
