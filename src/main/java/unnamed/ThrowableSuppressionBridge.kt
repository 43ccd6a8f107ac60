/*
 * Attaches suppressed exceptions natively when the platform allows it, otherwise through the base
 * strategy.
 */
package unnamed

open class ThrowableSuppressionBridge: SuppressionStrategy() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // On Android, Throwable.addSuppressed exists from API level 19; below that, the base
        // strategy handles it.
        if (isSdkAtLeast(19)) cause.addSuppressed(exception)
        else super.addSuppressed(cause, exception)
    }

    private fun isSdkAtLeast(version: Int): Boolean {
        // Off Android, or when the level is unreadable or not positive, native suppression is
        // assumed to be available.
        val code = SdkVersionHolder.sdkInt ?: return true
        return code >= version
    }

    private object SdkVersionHolder {

        // Android SDK level read by reflection; null when not running on Android
        val sdkInt: Int? = try {
            val versionClass = Class.forName("android.os.Build\$VERSION")
            val field = versionClass.getField("SDK_INT")
            field.get(null) as? Int
        } catch (ignore: Throwable) {
            null
        }?.takeIf { it > 0 }

    }
}
