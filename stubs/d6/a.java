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
                if (method.getParameterTypes().length != 0 || method.getReturnType() == Void.TYPE) {
                    throw new IllegalArgumentException("Method " + method
                            + " has @Produce annotation but has parameters or returns nothing.");
                }
                Class<?> type = method.getReturnType();
                if (producers.containsKey(type)) {
                    throw new IllegalArgumentException("Producer for type " + type + " has already been registered.");
                }
                producers.put(type, new d_2(listener, method));
            }
        }
        return producers;
    }

    /** findAllSubscribers: event type -> handlers */
    public static Map<Class<?>, Set<c_2>> b(Object listener) {
        HashMap<Class<?>, Set<c_2>> handlers = new HashMap<>();
        for (Method method : methodsOf(listener.getClass())) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                Class<?>[] parameters = method.getParameterTypes();
                if (parameters.length != 1) {
                    throw new IllegalArgumentException("Method " + method
                            + " has @Subscribe annotation but requires " + parameters.length + " arguments.");
                }
                Set<c_2> set = handlers.get(parameters[0]);
                if (set == null) {
                    set = new HashSet<>();
                    handlers.put(parameters[0], set);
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
