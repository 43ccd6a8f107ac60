package unnamed

/**
 * Checks if the flexibility is anything other than [TypeFlexibility.INFLEXIBLE]
 */
fun TypeFlexibility.isFlexible(): Boolean {
    // Every value other than INFLEXIBLE counts as flexible.
    return this != TypeFlexibility.INFLEXIBLE
}
