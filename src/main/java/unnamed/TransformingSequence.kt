/*
 * Wraps a sequence so each element passes through the transformer lazily during iteration; each
 * iterator call starts a fresh source iterator.
 */
package unnamed

class TransformingSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {

  override fun iterator(): Iterator<R> {
    return object : Iterator<R> {
      val sourceIterator = sequence.iterator()

      override fun hasNext(): Boolean {
        return sourceIterator.hasNext()
      }

      override fun next(): R {
        return transformer(sourceIterator.next())
      }
    }
  }

  fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> {
    // Passes the untransformed source and the transformer on, rather than this sequence.
    return FlatteningSequence(sequence, transformer, iterator)
  }
}
