/*
 * Callback for visiting class descriptors; NoOp ignores every visit.
 */
package unnamed

interface DescriptorVisitor {
    object NoOp : DescriptorVisitor {
        override fun visit(classDescriptor: ClassDescriptor3) {
        }
    }

    fun visit(classDescriptor: ClassDescriptor3)
}
