/*
 * Child job that always answers false when asked whether to cancel its parent.
 */
package unnamed

internal class SupervisorChildJob(parent: Job) : JobChild(parent) {

    override fun shouldCancelParent(cause: Throwable): Boolean {
        return false
    }
}
