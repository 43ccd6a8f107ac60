/*
 * Node-less incomplete state whose active flag is fixed at construction.
 */
package unnamed

class EmptyState2(
    private val active: Boolean
) : IncompleteState {
    override fun isActive(): Boolean = active

    override fun list(): TrueNode? = null

    override fun toString(): String = "Empty{${if (isActive()) "Active" else "New"}}"
}
