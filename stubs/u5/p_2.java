// Stand-in for com.google.gson.JsonIOException (minified u5.p_2).
package u5;

public class p_2 extends com.google.gson.JsonParseException {
    public p_2(String message) {
        super(message);
    }

    public p_2(Throwable cause) {
        super(cause);
    }
}
