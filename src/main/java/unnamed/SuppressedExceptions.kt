/*
 * Looks up Throwable.addSuppressed by reflection once, on first use; if the lookup fails, adding a
 * suppressed exception does nothing.
 */
package unnamed

import java.lang.reflect.Method

internal fun Throwable.addSuppressed(other: Throwable) {
    getAddSuppressedMethod()?.invoke(this, other)
}

private fun getAddSuppressedMethod(): Method? {
    return addSuppressedMethodLazy.value
}

private val addSuppressedMethodLazy = lazy<Method?> {
    try {
        Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
    } catch (e: Throwable) {
        null
    }
}
