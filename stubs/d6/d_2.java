// Stand-in for com.squareup.otto.EventProducer (minified d6.d_2): one @Produce method on one object.
package d6;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class d_2 {

    /** target */
    public final Object a_4;
    final Method method;
    /** valid */
    public boolean d = true;

    d_2(Object target, Method method) {
        this.a_4 = target;
        this.method = method;
        method.setAccessible(true);
    }

    /** produceEvent */
    Object produce() throws InvocationTargetException {
        try {
            return method.invoke(a_4);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(method, System.identityHashCode(a_4));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof d_2)) {
            return false;
        }
        d_2 other = (d_2) obj;
        return method.equals(other.method) && a_4 == other.a_4;
    }
}
