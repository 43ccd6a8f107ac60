/*
 * Type constructor whose supertypes depend on the function kind of its containing class.
 */
package unnamed

class FunctionTypeSupertypes(storageManager: StorageManager, containingClass: FunctionClassDescriptor) :
    AbstractClassTypeConstructor(storageManager, containingClass) {

    override fun computeSupertypes(): List<Descriptor> {
        // Plain and suspend functions each get one supertype from the factory, differing only in
        // the boolean flag. Every other kind gets none.
        return when ((containingClass as FunctionClassDescriptor).functionKind) {
            FunctionClassKind.Function -> listOf(FunctionTypeFactory.createType(containingClass as FunctionClassDescriptor, false))
            FunctionClassKind.SuspendFunction -> listOf(FunctionTypeFactory.createType(containingClass as FunctionClassDescriptor, true))
            else -> emptyList()
        }
    }
}
