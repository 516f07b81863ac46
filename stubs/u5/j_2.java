// Stand-in for com.google.gson.Gson (minified u5.j_2), handing on to the real Gson 2.8.5.
package u5;

import com.google.gson.Gson;

public class j_2 {

    private final Gson gson = new Gson();

    /** lenient */
    public boolean j;

    /** getAdapter(TypeToken) */
    public <T> TypeAdapter<T> b(a6.a<T> token) {
        return new TypeAdapter<>(gson.getAdapter(com.google.gson.reflect.TypeToken.get(token.b)));
    }

    /** toJson(Object) */
    public String e(Object src) {
        return gson.toJson(src);
    }

    /** com.google.gson.TypeAdapter: a(JsonReader) reads one value. */
    public static class TypeAdapter<T> {
        private final com.google.gson.TypeAdapter<?> adapter;

        TypeAdapter(com.google.gson.TypeAdapter<?> adapter) {
            this.adapter = adapter;
        }

        @SuppressWarnings("unchecked")
        public T a(b6.a reader) throws java.io.IOException {
            reader.setLenient(reader.c);
            return (T) adapter.read(reader);
        }
    }
}
