/*
 * Rounds Double and Float values to Int or Long with Math.round, and rejects NaN with
 * IllegalArgumentException.
 */
package unnamed

fun Double.roundDoubleToInt(): Int {
    require(!this.isNaN()) { "Cannot round NaN value." }
    return when {
        // Clamps out-of-range doubles, so 3.0e9 gives Int.MAX_VALUE rather than the truncated low
        // bits of Math.round's Long.
        this > Int.MAX_VALUE -> Int.MAX_VALUE
        this < Int.MIN_VALUE -> Int.MIN_VALUE
        else -> Math.round(this).toInt()
    }
}

fun Float.roundFloatToInt(): Int {
    require(!this.isNaN()) { "Cannot round NaN value." }
    return Math.round(this)
}

fun Double.roundDoubleToLong(): Long {
    require(!this.isNaN()) { "Cannot round NaN value." }
    return Math.round(this)
}
