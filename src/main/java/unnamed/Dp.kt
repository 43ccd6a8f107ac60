package unnamed

/**
 * A length in density-independent pixels; see DimensionUtils for the pixel conversions.
 */
data class Dp(val value: Float) {
    constructor(value: Int) : this(value.toFloat())

    fun toPx(): Int = dpToPixelsInt()
}
