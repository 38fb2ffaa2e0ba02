/*
 * Returns a generic type argument by walking up the superclass chain to the first parameterized
 * superclass with enough arguments, or Object.class when none has.
 */
package com.dalrerio.library.commons;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型参数类型
 */
public class TypeUtils {

    /**
     * The index-th type argument of the nearest generic superclass of clazz.
     */
    public static Type getArgumentType(Class<?> clazz, int index) {
        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                // An argument that is a type variable comes back as that TypeVariable, not as a
                // Class.
                if (index < args.length) return args[index];
            }
            current = current.getSuperclass();
        }
        return Object.class;
    }
}
