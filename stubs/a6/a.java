// Stand-in for com.google.gson.reflect.TypeToken (minified a6.a): field b is the captured type.
package a6;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a<T> {

    public final Type b;

    protected a() {
        this.b = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public a(Type type) {
        this.b = type;
    }
}
