// Stand-in for com.google.gson.stream.JsonReader (minified b6.a), on the real JsonReader.
package b6;

import java.io.IOException;
import java.io.Reader;

public class a extends com.google.gson.stream.JsonReader {

    /** lenient */
    public boolean c;

    public a(Reader in) {
        super(in);
    }

    /** peek() */
    public b W() throws IOException {
        setLenient(c);
        try {
            return b.valueOf(peek().name());
        } catch (com.google.gson.stream.MalformedJsonException e) {
            throw new d_2(e.getMessage());
        }
    }
}
