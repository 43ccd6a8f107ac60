/*
 * Combines two flows. combine delegates to CoroutineLaunchers, while combineFlow passes both flows
 * to FlowCombiner with a null array provider.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T1, T2, R> combine(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    transform: suspend (T1, T2) -> R
): Flow<R> = CoroutineLaunchers.combine(flow,flow2,transform)

// Collects both flows together and emits c's result for each array of values.
fun <T1, T2, R> combineFlow(
    a: Flow<T1>,
    b: Flow<T2>,
    c: suspend (T1, T2) -> R
): Flow<R> = object : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        FlowCombiner.combineInternal(
            collector,
            arrayOf(a, b),
            nullProvider(),
            CombineLambda(c)::invokeWithCollector
        )
    }
}

/**
 * NullFunction always returns null, so every provider yields null.
 */
fun <T> emptyArrayProvider(): () -> Array<T>? = NullFunction

fun nullProvider() = emptyArrayProvider<Any>()
