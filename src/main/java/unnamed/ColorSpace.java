package unnamed;

/**
 * Color space identifiers.
 */
public enum ColorSpace {
    /**
     * The noted ordinals depend on this order, so add values only at the end.
     */
    SRGB, // ordinal is 0
    DISPLAY_P3, // ordinal is 1
}
