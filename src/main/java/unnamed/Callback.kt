/*
 * Single-method callback that is handed an ErrorType, which may be null.
 */
package unnamed

interface Callback {
    fun handle(error: ErrorType?)
}
