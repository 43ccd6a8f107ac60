package unnamed

open class PlatformLoader: ThrowableSuppressionBridge() {
    /**
     * SDK 34 or above, or an unknown version, uses ThreadLocalRandomSource. Otherwise the parent's
     * loader is used.
     */
    override fun createLoader(): RandomSource =
        if (SdkVersion.sdkInt.
            isSdkAtLeast(34)) ThreadLocalRandomSource() else super.createLoader()
      // An unknown SDK version counts as satisfied
    private fun Int?.isSdkAtLeast(targetSdk: Int) = this == null || this >= targetSdk

    object SdkVersion {
        @JvmField
        val sdkInt: Int? = getSdkInt()

        private fun getSdkInt(): Int? {
            val sdkInt = try {
                // Read by reflection so this also runs where android.os.Build is absent; that
                // yields null.
                val buildVersionClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = buildVersionClass.getField("SDK_INT")
                sdkIntField.get(null)
            } catch (e: Throwable) {
                // If an error occurs (e.g., field not found), return null
                null
            }
            // Check if sdkInt is an Int and is greater than 0
            return (sdkInt as? Int)?.takeIf { it > 0 }
        }
    }
}
