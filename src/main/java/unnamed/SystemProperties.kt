package unnamed

/**
 * Returns the `io.ktor.utils.io.`-prefixed [name] system property value as an [Int] when defined and valid,
 * or [default] value otherwise.
 */
internal fun readIntProperty(name: String, default: Int): Int = try {
    // A missing or non-integer value, or a denied read, yields default.
    System.getProperty("io.ktor.utils.io.$name")?.toIntOrNull() ?: default
} catch (cause: SecurityException) {
    default
}
