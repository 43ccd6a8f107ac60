/*
 * Delegates every rr6 member to the wrapped flow while also implementing Flow and FusibleFlow, and
 * holds the given Job. Fusing hands this wrapper, with the requested context, capacity and
 * overflow policy, to tr6.e.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlin.coroutines.CoroutineContext

/**
 * Read-only view of a flow that keeps a reference to [job].
 */
@OptIn(InternalCoroutinesApi::class)
class ScopedFlow<T>(
        flow: rr6<T>,
        private val job: Job
) : rr6<T> by flow, Flow<T>, FusibleFlow<T> {

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> {
        return tr6.e(this, context, capacity, onBufferOverflow)
    }
}
