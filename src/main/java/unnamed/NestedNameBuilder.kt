/*
 * Builds element tags for a tagged codec by joining the current tag with each child's name, so
 * nested names carry their parent's tag.
 */
package unnamed

abstract class NestedNameBuilder : TaggedValueCodec<String>() {
    abstract fun getChildDescriptorName(desc: ElementDescriptor, index: Int): String
    abstract fun joinNames(parentName: String, childName: String): String

    final override fun ElementDescriptor.elementName(index: Int): String =
        buildNestedName(getChildDescriptorName(this, index))

    fun buildNestedName(nestedName: String): String {
        // With no current tag, the parent passed to joinNames is empty.
        val parentName = getCurrentTag() ?: ""
        return joinNames(parentName, nestedName)
    }
}
