package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * A utility class to help with performing reflection on methods and classes
 */
object ReflectionHelper {
    /** Return the Class with the given className, or null if it is not found  */
    @JvmStatic
    fun forName(className: String): Class<*>? {
        // While CrashShield flags this class, every method returns null without attempting
        // reflection.
        if (CrashShield.isObjectCrashing(ReflectionHelper::class.java)) {
            return null
        }
        try {
            return Class.forName(className)
        } catch (e: ClassNotFoundException) {
            // A missing class is an expected null and is not reported. Other throwables go to
            // CrashShield.
            return null
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, ReflectionHelper::class.java)
            return null
        }

    }

    /**  Return a method from a Class with the given name and parameter types (or null on failure)  */
    @JvmStatic
    fun getMethodSafe(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        if (CrashShield.isObjectCrashing(ReflectionHelper::class.java)) {
            return null
        }
        try {
            // getMethod only finds public methods, including inherited ones.
            return clazz.getMethod(methodName, *args)
        } catch (e: NoSuchMethodException) {
            return null
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, ReflectionHelper::class.java)
            return null
        }

    }

    /**
     * @returns result of reflective method invocation. If any exception occurs, returns null.
     */
    @JvmStatic
    fun invokeSafe(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any): Any? {
        if (CrashShield.isObjectCrashing(ReflectionHelper::class.java)) {
            return null
        }
        try {
            var typedInstance: Any? = null
            if (obj != null) {
                // A non-instance throws ClassCastException, which is reported through the
                // Throwable branch. A null obj invokes the method statically.
                typedInstance = clazz.cast(obj)
            }

            return method.invoke(typedInstance, *args)
        } catch (e: IllegalAccessException) {
            return null
        } catch (e: InvocationTargetException) {
            // Exceptions thrown by the target method are swallowed without reporting. A null
            // result can also mean a void or null return.
            return null
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, ReflectionHelper::class.java)
            return null
        }

    }
}
