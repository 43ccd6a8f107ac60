package unnamed

/** Context element carrying a single mutable flag. */
class FeatureState : h0(Key) {
    @JvmField
    var enabled: Boolean = false

    /**
     * The companion is also the key passed to the superclass constructor.
     */
    companion object Key : cu0.c<FeatureState>
}
