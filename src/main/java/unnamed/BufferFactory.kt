/*
 * Builds a FixedSizeBuilder with the given capacity, eight by default, typed as SizedBuilder.
 */
package unnamed

fun createBuffer(
    capacity: Int = 8,
): SizedBuilder {
    return FixedSizeBuilder(
        capacity
    )
}
