/*
 * Walks up a class hierarchy to find a concrete type argument and creates an object of it by
 * reflection. For example, for class A extends B<Foo, Bar>, index 1 gives new Bar(). object must
 * not be null.
 */
package com.fentaren.common.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtils {

    /**
     * Creates an instance of the class given as type argument {@code index} of the nearest generic
     * superclass of {@code object} that names a concrete class there; null if there is none.
     */
    public static Object createTypeInstance(Object object, int index) {
        for (Class<?> cls = object.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            Type type = cls.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            // A type variable, or a nested generic such as List<String>, is not a Class, so that
            // level is skipped and the walk goes on upward.
            if (index < args.length && args[index] instanceof Class) {
                try {
                    return ((Class<?>) args[index]).newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    // An abstract class, or one without a reachable no-argument constructor, sends
                    // the search on to the next superclass.
                    continue;
                }
            }
        }
        return null;
    }
}
