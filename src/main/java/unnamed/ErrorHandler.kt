/*
 * Abstract function from Throwable to Unit whose subclasses handle errors through onError.
 */
package unnamed

internal abstract class ErrorHandler : Function1<Throwable, Unit> {

    abstract fun onError(cause: Throwable)
}
