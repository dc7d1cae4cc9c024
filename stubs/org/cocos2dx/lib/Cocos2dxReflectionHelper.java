// Stand-in for the game engine's Cocos2dxReflectionHelper: reads constants and calls methods by
// reflection; on failure it logs and returns null.
package org.cocos2dx.lib;

import android.util.Log;

/**
 * Reads a public field or calls a public method by reflection, logging and returning null when
 * reflection fails.
 */
public class Cocos2dxReflectionHelper {
    private static final String TAG = "Cocos2dxReflectionHelper";

    @SuppressWarnings("unchecked")
    public static <T> T getConstantValue(Class<?> aClass, String constantName) {
        try {
            return (T) aClass.getField(constantName).get(null);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "No constant " + constantName + " in " + aClass.getName(), e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeInstanceMethod(Object instance, String methodName, Class<?>[] parameterTypes, Object... parameters) {
        try {
            return (T) instance.getClass().getMethod(methodName, parameterTypes).invoke(instance, parameters);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Cannot call " + methodName + " on " + instance.getClass().getName(), e);
            return null;
        }
    }
}
