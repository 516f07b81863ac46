// Stand-in for com.squareup.otto.Bus (minified d6.b): the registries that register/unregister fill, and the
// hand-over of a producer's event to a handler.
package d6;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class b {

    /** handlersByType */
    public final ConcurrentMap<Class<?>, Set<c_2>> a_4 = new ConcurrentHashMap<>();
    /** producersByType */
    public final ConcurrentMap<Class<?>, d_2> b = new ConcurrentHashMap<>();
    /** enforcer */
    public final f_2 d = new f_2();
    /** handlerFinder */
    public final e_2$a e = new e_2$a();

    /** dispatchProducerResultToHandler */
    public void a(c_2 handler, d_2 producer) {
        try {
            Object event = producer.produce();
            if (event != null) {
                handler.handle(event);
            }
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
