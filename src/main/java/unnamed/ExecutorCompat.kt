/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy once by reflection and uses it to
 * turn on removal of cancelled tasks where possible.
 */
package unnamed

import java.lang.reflect.Method
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

object ExecutorCompat {
    /**
     * This is null when the lookup throws, and every later call then returns false.
     */
    val setRemoveOnCancelPolicyMethod: Method? =
        runCatching {
            ScheduledThreadPoolExecutor::class.java
                .getMethod("setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType)
        }.getOrNull()

    /** Enables remove-on-cancel via reflection; returns false when that is not possible. */
    fun trySetRemoveOnCancelPolicy(executor: Executor): Boolean =
        runCatching {
            // Executors of other types return false without invoking anything. Exceptions from
            // invoke are caught and also give false.
            val scheduledExecutor = executor as? ScheduledThreadPoolExecutor ?: return false
            val method = setRemoveOnCancelPolicyMethod ?: return false
            method.invoke(scheduledExecutor, true)
            true
        }.getOrDefault(false)
}
