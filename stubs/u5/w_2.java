// Stand-in for com.google.gson.JsonSyntaxException (minified u5.w_2).
package u5;

public class w_2 extends com.google.gson.JsonParseException {
    public w_2(Throwable cause) {
        super(cause);
    }
}
