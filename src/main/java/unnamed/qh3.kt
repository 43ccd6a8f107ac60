/*
 * Class descriptor contract with supertypes, a member scope and descriptors selected by a name
 * filter.
 */
package unnamed

interface ClassDescriptorBase : DescriptorOwner, DescriptorContainer {
    val supertypes: Collection<ClassDescriptorBase>
    val memberScope: MemberScope
    fun getContributedDescriptors(nameFilter: Transformer2<in Name, Boolean>): Collection<ClassDescriptorLike>
}
