// Stand-in for com.google.gson.stream.MalformedJsonException (minified b6.d_2).
package b6;

public class d_2 extends java.io.IOException {
    public d_2(String message) {
        super(message);
    }
}
