/*
 * Trace kinds, each carrying the lowercase snake_case name used as its trace label.
 */
package unnamed

enum class TraceType(val traceName: String) {
    SPLASH_SCREEN("splash_screen"),
    ZAP_TIME("zap_time")
}
