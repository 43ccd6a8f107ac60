/*
 * True when this KotlinType's type property is a FlexibleType.
 */
package unnamed

public val KotlinType.isFlexible: Boolean
    get() = type is FlexibleType
