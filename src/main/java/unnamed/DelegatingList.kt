/*
 * Presents another mutable list through index translation. Insertions pass their index through
 * mapIndex, while reads, replacements and removals pass theirs through reverseIndex before
 * reaching the delegate; size and clear forward unchanged.
 */
package unnamed

class DelegatingList<T>(private val delegate: MutableList<T>) : AbstractMutableList<T>() {
    override val size: Int get() = delegate.size

    override fun add(index: Int, element: T) {
        delegate.add(this.mapIndex(index), element)
    }

    override fun clear() {
        delegate.clear()
    }

    override fun removeAt(index: Int): T {
        return delegate.removeAt(this.reverseIndex(index))
    }

    override fun get(index: Int): T {
        return delegate[this.reverseIndex(index)]
    }

    override fun set(index: Int, element: T): T {
        return delegate.set(this.reverseIndex(index), element)
    }
}
