/*
 * Wraps a given coroutine context as a CoroutineScope that returns that context unchanged and
 * includes it in its string form.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * A [CoroutineScope] built from a specific [CoroutineContext].
 */
internal class ContextScope(private val context: CoroutineContext) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = context

    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
