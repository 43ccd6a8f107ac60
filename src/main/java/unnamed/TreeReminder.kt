/*
 * Declares a reminder tree node that carries ReminderContent, links to its parent and typed
 * children, and creates a child at an index within a parent scope.
 */
package unnamed

interface TreeReminder : TreeNode, PlaybackState {

    fun getParent(): TreeReminder?

    fun getContent(): ReminderContent

    fun createChild(
        content: ReminderContent,
        scope: ParentScope,
        index: Int
    ): TreeReminder

    fun isLeaf(): Boolean

    override fun getChildren(): Collection<TreeReminder>

    fun isSelected(): Boolean

    fun getIndex(): Int

    fun getNodeType(): TreeNodeSimpleType

    fun isExpandable(): Boolean
}
