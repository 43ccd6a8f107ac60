/*
 * Returns the KLogger that LoggerProvider supplies for the given name.
 */
package unnamed

public fun getLogger(name: String): KLogger {
    return LoggerProvider.getLogger(name)
}
