/*
 * Starts a producer coroutine that owns a new channel and returns that coroutine as the receive
 * side. The channel is built from the capacity and overflow policy, and any completion handler is
 * registered before the coroutine starts running block.
 */
package unnamed

fun <E> CoroutineScope.produce(
        context: CoroutineContext = CoroutineDefaults.context,
        capacity: Int = 0,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        onCompletion: ((Throwable?) -> Unit)? =
            null,
        block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
  val channel = ChannelFactory.create(capacity, onBufferOverflow)
  val newContext = newCoroutineContext(context)
  val coroutine = ProducerCoroutine(newContext, channel)
  if (onCompletion != null) {
    coroutine.invokeOnCompletion(onCompletion)
  }
  coroutine.start(start, coroutine, block)
  return coroutine
}
