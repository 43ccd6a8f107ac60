/*
 * Throwable carrying a validation message; extends Throwable directly, not Exception.
 */
package unnamed

 class ValidationException (message: String) : Throwable(message)
