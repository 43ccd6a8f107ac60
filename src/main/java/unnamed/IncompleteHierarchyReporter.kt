/*
 * An ErrorReporter where each callback throws IllegalStateException through error(), carrying the
 * class name and its unresolved supertypes, or the descriptor.
 */
package unnamed

object IncompleteHierarchyReporter : ErrorReporter {
    override fun reportIncompleteHierarchy(descriptor: ClassDescriptor, unresolvedSuperClasses: List<String>) {
        error("Incomplete hierarchy for class ${descriptor.name}, unresolved classes $unresolvedSuperClasses")
    }

    override fun reportCannotInferVisibility(descriptor: DeclarationDescriptor) {
        error("Cannot infer visibility for $descriptor")
    }
}
