// Stand-in for com.squareup.otto.AnnotatedHandlerFinder: finds an object's @Produce and
// @Subscribe methods.
package d6;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AnnotatedHandlerFinder {

    private AnnotatedHandlerFinder() {
    }

    /** Event type -> producer. */
    public static Map<Class<?>, EventProducer> findAllProducers(Object listener) {
        HashMap<Class<?>, EventProducer> producers = new HashMap<>();
        for (Method method : methodsOf(listener.getClass())) {
            if (method.isAnnotationPresent(Produce.class)) {
                // A second producer for one type replaces the first here; Otto throws
                // IllegalArgumentException.
                producers.put(method.getReturnType(), new EventProducer(listener, method));
            }
        }
        return producers;
    }

    /** Event type -> handlers. */
    public static Map<Class<?>, Set<EventHandler>> findAllSubscribers(Object listener) {
        HashMap<Class<?>, Set<EventHandler>> handlers = new HashMap<>();
        for (Method method : methodsOf(listener.getClass())) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                // Parameter count goes unchecked; Otto rejects any but one.
                Class<?> type = method.getParameterTypes()[0];
                Set<EventHandler> set = handlers.get(type);
                if (set == null) {
                    set = new HashSet<>();
                    handlers.put(type, set);
                }
                set.add(new EventHandler(listener, method));
            }
        }
        return handlers;
    }

    private static Set<Method> methodsOf(Class<?> type) {
        Set<Method> methods = new HashSet<>();
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isBridge()) {
                methods.add(method);
            }
        }
        return methods;
    }
}
