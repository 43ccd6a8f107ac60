package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * App-wide stream of UI events (watch progress, passive mode) for coroutine collectors.
 */
object EventSubscriptions {
    private val flow = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    @JvmStatic
    fun events(): Flow<Any> = flow.asSharedFlow()

    /** Collects the events of type [T] until the calling coroutine is cancelled. */
    suspend inline fun <reified T> subscribe(crossinline action: (T) -> Unit) =
        events().filterIsInstance<T>().collect { action(it) }

    /** Hands the event to the current collectors; the callback learns whether it was taken. */
    @JvmStatic
    fun send(event: Any, callback: ResultCallback<Unit>) {
        if (flow.tryEmit(event)) callback.onComplete(Unit, null)
        else callback.onComplete(null, ApiError(0, "Event buffer full"))
    }
}
