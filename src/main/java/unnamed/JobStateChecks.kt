/*
 * Counts a node as active only when it is attached, holds an attachment and is not disposed.
 */
package unnamed

object JobStateChecks {
    @JvmStatic
    fun isActiveJob(node: JobNode): Boolean {
        val attached = node as? AttachedJobNode ?: return false
        return attached.attachment() != null && !attached.isDisposed()
    }
}
