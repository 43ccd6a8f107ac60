/*
 * Override rule for pairs of Playlist descriptors: different names give UNKNOWN, both open gives
 * OVERRIDABLE, both not open gives UNKNOWN, and one open with the other not gives INCOMPATIBLE.
 * Any pair that is not two Playlists is UNKNOWN. The rule declares the BOTH contract.
 */
package unnamed

class OverridabilityChecker : OverrideRule {
    override val contract: OverrideRule.Contract
        get() = OverrideRule.Contract.BOTH

    override fun checkOverride(
            superDescriptor: CallableDescriptor,
            subDescriptor: CallableDescriptor,
            ownerDescriptor: ClassDescriptor?): OverrideRule.Result {
        if (subDescriptor is Playlist && superDescriptor is Playlist) {
            val subPlaylist = subDescriptor

            if (subPlaylist.name != superDescriptor.name) {
                return OverrideRule.Result.UNKNOWN
            }

            when {
                isOpen(subPlaylist) && isOpen(superDescriptor) -> return OverrideRule.Result.OVERRIDABLE
                !isOpen(subPlaylist) && !isOpen(superDescriptor) -> return OverrideRule.Result.UNKNOWN
            }
            return OverrideRule.Result.INCOMPATIBLE
        }
        return OverrideRule.Result.UNKNOWN
    }
}
