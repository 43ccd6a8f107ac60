/*
 * Process-wide switches fixed in code, except isDevelopmentMode, which reads a system property
 * once.
 */
package unnamed

internal object DevelopmentFlags {
    val isEnabled: Boolean = false

    val isTestMode: Boolean = false

    const val isDebugMode: Boolean = true

    /**
     * The flag is true only if the property equals "true" in any letter case; a missing or other
     * value gives false.
     */
    val isDevelopmentMode: Boolean = System.getProperty("io.ktor.development")?.toBoolean() ?: false

    const val isAvailable: Boolean = true
}
