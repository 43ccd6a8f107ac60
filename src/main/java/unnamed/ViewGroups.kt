/*
 * Iterates a ViewGroup's children live, through a removable iterator or a sequence that makes one
 * per traversal.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

fun ViewGroup.childIterator(): MutableIterator<View> = object : MutableIterator<View> {
    override fun hasNext(): Boolean {
        return childCount > index
    }

    override fun remove() {
        // Steps back to the child next just returned, so later children shift down without being
        // skipped.
        removeViewAt(--index)
    }

    override fun next(): View {
        return getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    private var index: Int = 0
}

fun ViewGroup.children(): Sequence<View> = object : Sequence<View> {
    override fun iterator(): Iterator<View> = this@children.childIterator()
}
