// Stand-in for com.squareup.otto.EventHandler: one @Subscribe method on one object.
package d6;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EventHandler {

    final Object target;
    final Method method;
    public boolean valid = true;

    EventHandler(Object target, Method method) {
        this.target = target;
        this.method = method;
        method.setAccessible(true);
    }

    /** handleEvent */
    void handle(Object event) throws InvocationTargetException {
        // The valid flag is not checked here; Otto throws IllegalStateException once a handler is
        // invalidated.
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
        if (!(obj instanceof EventHandler)) {
            return false;
        }
        EventHandler other = (EventHandler) obj;
        return method.equals(other.method) && target == other.target;
    }
}
