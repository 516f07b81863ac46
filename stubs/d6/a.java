// Stand-in for com.squareup.otto.AnnotatedHandlerFinder (minified d6.a): finds an object's @Produce and
// @Subscribe methods.
package d6;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class a {

    private a() {
    }

    /** findAllProducers: event type -> producer */
    public static Map<Class<?>, d_2> a(Object listener) {
        HashMap<Class<?>, d_2> producers = new HashMap<>();
        for (Method method : methodsOf(listener.getClass())) {
            if (method.isAnnotationPresent(Produce.class)) {
                producers.put(method.getReturnType(), new d_2(listener, method));
            }
        }
        return producers;
    }

    /** findAllSubscribers: event type -> handlers */
    public static Map<Class<?>, Set<c_2>> b(Object listener) {
        HashMap<Class<?>, Set<c_2>> handlers = new HashMap<>();
        for (Method method : methodsOf(listener.getClass())) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                Class<?> type = method.getParameterTypes()[0];
                Set<c_2> set = handlers.get(type);
                if (set == null) {
                    set = new HashSet<>();
                    handlers.put(type, set);
                }
                set.add(new c_2(listener, method));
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
