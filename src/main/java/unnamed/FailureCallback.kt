/*
 * Routes an API failure to handleFailure, passing on neither the call nor the throwable.
 */
package unnamed

abstract class FailureCallback<T> : ApiCallback<T> {
    override fun onFailure(call: ApiCall<T>, t: Throwable) {
        handleFailure()
    }

    abstract fun handleFailure()
}
