/*
 * Exposes the structure of a class-like declaration as read-only properties. These cover its
 * members, supertypes, nested and companion declarations and scopes, plus boolean modifier flags.
 * It also inherits the PagingStore, PlayerControl and DescriptorMarker contracts.
 */
package unnamed

interface ClassDescriptorLike : PagingStore, PlayerControl, DescriptorMarker {
    val annotations: Collection<AnnotationDescriptor>

    val containingType: MemberScope

    val sealedSubclasses: Collection<Name>

    val staticScope: StaticScope

    val constructors: Collection<JavaMember>

    val isFun: Boolean

    val declaredMembers: Collection<DescriptorRef>

    val companion: ClassDescriptorLike?

    val isInline: Boolean

    val isData: Boolean

    val typeParameters: Collection<ClassifierDescriptorLike>

    val isExpect: Boolean

    val supertypes: Collection<DescriptorRef>

    val isValue: Boolean

    val isSealed: Boolean

    val nestedClasses: Collection<NestedClassLike>
}
