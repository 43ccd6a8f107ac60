/*
 * Holds a mutable, initially null error interceptor for the provider.
 */
package unnamed

class ErrorHandlerHolder : ErrorHandlerProvider {
    var errorHandler: Interceptor<Throwable, HttpRequest, Continuation<Unit>, Any?>? = null
}
