// Stand-in for com.squareup.otto.EventHandler (minified d6.c_2): one @Subscribe method on one object.
package d6;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class c_2 {

    final Object target;
    final Method method;
    /** valid */
    public boolean d = true;

    c_2(Object target, Method method) {
        this.target = target;
        this.method = method;
        method.setAccessible(true);
    }

    /** handleEvent */
    void handle(Object event) throws InvocationTargetException {
        try {
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(method, System.identityHashCode(target));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof c_2)) {
            return false;
        }
        c_2 other = (c_2) obj;
        return method.equals(other.method) && target == other.target;
    }
}
