/*
 * Implements ElementCollectorBase's size and iterator hooks by delegating straight to the
 * Collection type C.
 */
package unnamed

abstract class AbstractElementCollector<E, C : Collection<E>, B>(
    element: ElementHandler<E>
) : ElementCollectorBase<E, C, B>(element) {
    override fun C.collectionSize(): Int = size
    override fun C.collectionIterator(): Iterator<E> = iterator()
}
