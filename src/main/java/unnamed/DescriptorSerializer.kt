/*
 * Combines owner, player-control and container roles with a getter for a class-like descriptor.
 */
package unnamed

interface DescriptorSerializer : DescriptorOwner, PlayerControl, DescriptorContainer {
    fun getDescriptor(): ClassDescriptorLike
}
