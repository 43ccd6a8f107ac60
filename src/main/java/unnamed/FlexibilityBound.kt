/*
 * Marks a bound as inflexible, or as a flexible upper or lower bound.
 */
package unnamed

internal enum class FlexibilityBound {
    INFLEXIBLE,

    FLEXIBLE_UPPER_BOUND,

    FLEXIBLE_LOWER_BOUND;
}
