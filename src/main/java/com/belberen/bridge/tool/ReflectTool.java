/*
 * Picks a constructor or public method whose parameter types match the runtime values of the
 * arguments, then calls it reflectively. Both public entry points share the fits check. Failures
 * are logged under LogDefine.LOG_TAG and are not thrown.
 */
package com.belberen.bridge.tool;

import android.util.Log;

import com.belberen.bridge.define.LogDefine;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Builds modules and calls their methods by name. A boxed value fits the matching primitive
 * parameter, and a null fits any object parameter.
 */
public class ReflectTool {

    /**
     * Builds className through the constructor that takes args, a non-public one too. Returns null
     * when the class or such a constructor is missing or the constructor fails.
     */
    public static Object regInstance(String className, Object[] args) {
        try {
            // Declared constructors include private ones, and the first that fits is used.
            // Reflection returns them in no fixed order, so when two constructors both fit, which
            // one is called is unpredictable. A null args array fails inside the try, so it is
            // logged and gives null.
            for (Constructor<?> constructor : Class.forName(className).getDeclaredConstructors()) {
                if (fits(constructor.getParameterTypes(), args)) {
                    constructor.setAccessible(true);
                    return constructor.newInstance(args);
                }
            }
            Log.e(LogDefine.LOG_TAG, "no constructor of " + className + " fits the arguments");
        } catch (Exception e) {
            Log.e(LogDefine.LOG_TAG, "cannot build " + className, e);
        }
        return null;
    }

    /**
     * Calls the public method methodName of instance that takes args; does nothing when the
     * instance has none.
     */
    public static void invokeMethodWithInstance(Object instance, String methodName, Object... args) {
        for (Method method : instance.getClass().getMethods()) {
            if (method.getName().equals(methodName) && fits(method.getParameterTypes(), args)) {
                try {
                    method.invoke(instance, args);
                } catch (Exception e) {
                    Log.e(LogDefine.LOG_TAG, "call of " + methodName + " failed", e);
                }
                // Only the first matching method is tried, even when its call threw.
                return;
            }
        }
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // a primitive type's wrapper is the class of an element read from an array of it
            Class<?> type = types[i].isPrimitive()
                    ? Array.get(Array.newInstance(types[i], 1), 0).getClass() : types[i];
            // A null argument fits only a non-primitive parameter. Any other argument must be an
            // instance of the parameter type or of its wrapper: an Integer fits an int parameter,
            // but a Long does not, because nothing is widened here.
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
