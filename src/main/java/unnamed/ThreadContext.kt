/*
 * Installs and restores the thread-local values of each ThreadContextElement in a coroutine
 * context. updateThreadContext returns an old state that restoreThreadContext must receive
 * together with the same context. That state is NO_THREAD_ELEMENTS when there are no such
 * elements, the single element's own old value when there is one, and a ThreadState holding every
 * element's old value when there are several.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

private val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")
/**
 * Folds from 0 to the element count, except that a single element is kept as itself. Trace: with
 * none the result stays 0; the first element replaces 0; the second sees a non-Int accumulator,
 * takes 1 and yields 2; a third yields 3.
 */
private val countElements: (Any?, CoroutineContext.Element) -> Any? = { acc, element ->
    if (element is ThreadContextElement<*>) {
        val count = acc as? Int ?: 1
        if (count == 0) element else count + 1
    } else {
        acc
    }
}
private val findThreadContextElement: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
    { acc, element -> acc ?: element as? ThreadContextElement<*> }
private val updateThreadState: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    if (element is ThreadContextElement<*>) {
        @Suppress("UNCHECKED_CAST")
        state.append(element as ThreadContextElement<Any?>,
            element.updateThreadContext(state.context))
    }
    state
}

internal fun updateThreadContext(
    context: CoroutineContext,
    countOrElement: Any?
): Any? {
    @Suppress("NAME_SHADOWING")
    val countOrElement = countOrElement ?: initialThreadState(context)
    return when {
        countOrElement == 0 -> NO_THREAD_ELEMENTS
        countOrElement is Int -> context.fold(ThreadState(context, countOrElement), updateThreadState)
        else -> @Suppress("UNCHECKED_CAST") (countOrElement as
                ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

internal fun initialThreadState(context: CoroutineContext): Any =
    context.fold(0, countElements)!!

internal fun restoreThreadContext(
    context: CoroutineContext,
    oldState: Any?
) {
    @Suppress("UNCHECKED_CAST")
    when {
        oldState === NO_THREAD_ELEMENTS -> return
        oldState is ThreadState -> {
            oldState.restore(context)
        }
        else -> {
            // A single-element state is restored by finding that element again as the first
            // ThreadContextElement in the same context.
            val element = context.fold(null, findThreadContextElement) as ThreadContextElement<Any?>
            element.restoreThreadContext(context, oldState)
        }
    }
}
