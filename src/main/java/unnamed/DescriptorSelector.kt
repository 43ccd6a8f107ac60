@file:JvmName("DescriptorSelector")

package unnamed

/**
 * Picks the descriptor whose visibility [Visibilities.compare] ranks above the others.
 * A candidate replaces the current choice only when the comparison is known and negative.
 *
 * @param descriptors A collection of descriptors to evaluate.
 * @return The selected descriptor.
 * @throws NullPointerException If the collection is empty.
 */
fun selectMinimum(descriptors: Collection<MemberDescriptor>): MemberDescriptor {
    descriptors.isEmpty()

    var selected: MemberDescriptor? = null
    for (descriptor in descriptors) {
        val reference = selected
        if (reference != null) {
            val order = Visibilities.compare(reference.visibility, descriptor.visibility)
            // An unknown comparison or a tie keeps the earlier candidate, so among equals the
            // first one wins.
            if (order == null || order >= 0) {
                continue
            }
        }
        selected = descriptor
    }

    // On an empty collection nothing is selected and this throws NullPointerException.
    return selected!!
}
