// Stand-in for com.squareup.otto.EventProducer: one @Produce method on one object.
package d6;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EventProducer {

    public final Object target;
    final Method method;
    public boolean valid = true;

    EventProducer(Object target, Method method) {
        this.target = target;
        this.method = method;
        method.setAccessible(true);
    }

    /** produceEvent */
    Object produce() throws InvocationTargetException {
        // The valid flag is not checked here; Otto throws IllegalStateException once a producer is
        // invalidated.
        try {
            return method.invoke(target);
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
        if (!(obj instanceof EventProducer)) {
            return false;
        }
        EventProducer other = (EventProducer) obj;
        return method.equals(other.method) && target == other.target;
    }
}
