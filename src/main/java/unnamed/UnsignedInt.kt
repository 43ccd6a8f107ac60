package unnamed

/**
 * Represents unsigned integer 32-bit value.
 */
@JvmInline
value class UnsignedInt internal constructor(val value: Int) : Comparable<UnsignedInt> {

	/**
	 * Order is decided by qy7.a on the raw Int values.
	 */
	override operator fun compareTo(other : UnsignedInt): Int {
		return qy7.a(value, other.value)
	}

	override fun toString(): String {
		// Masking to the low 32 bits prints a stored -1 as 4294967295.
		return (value.toLong() and 0xFFFFFFFFL).toString()
	}

	companion object
}
