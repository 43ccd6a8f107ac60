/*
 * Describes a cloneable, cancellable call for a request that runs asynchronously and reports
 * through a callback, with a functional Factory that builds calls from requests.
 */
package unnamed

interface Call : Cloneable {

    val timeout: Timeout?

    fun enqueue(callback: ResponseCallback)

    fun cancel()

    val request: Request

    val isExecuted: Boolean

    fun interface Factory {

        fun create(request: Request): Call
    }

}
