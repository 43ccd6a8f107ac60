/*
 * Linked-list head that is also a Condition, always true, returning itself from self.
 */
package unnamed

class TrueNode : LinkedListHead(), Condition {
    override val isTrue: Boolean get() = true
    override fun self(): TrueNode = this
    override fun toString(): String = super.toString()
}
