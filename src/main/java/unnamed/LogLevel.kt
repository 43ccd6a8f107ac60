/*
 * Log severities ordered from DEBUG up to ERROR, with NONE last.
 */
package unnamed

enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
