// Stand-in for com.squareup.otto.Bus: the registries that register/unregister fill, and the
// hand-over of a producer's event to a handler.
package d6;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class Bus {

    public final ConcurrentMap<Class<?>, Set<EventHandler>> handlersByType = new ConcurrentHashMap<>();
    public final ConcurrentMap<Class<?>, EventProducer> producersByType = new ConcurrentHashMap<>();
    public final ThreadEnforcer enforcer = new ThreadEnforcer();
    public final HandlerFinder handlerFinder = new HandlerFinder();

    public void dispatchProducerResultToHandler(EventHandler handler, EventProducer producer) {
        try {
            Object event = producer.produce();
            if (event != null) {
                handler.handle(event);
            }
        } catch (InvocationTargetException e) {
            // The cause is rethrown without Otto's message naming the producer or handler that
            // threw.
            throw new RuntimeException(e.getCause());
        }
    }
}
