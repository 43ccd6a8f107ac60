/*
 * Hands out the element indices of a descriptor, where a set bit means marked: indices 0–63 live
 * in bits and higher ones in overflowWords, one Long per further 64 indices. nextBit takes the
 * lowest clear bit, marks it, and returns it only if readIfAbsent accepts it, so each index is
 * offered at most once.
 */
package unnamed

/**
 * Tracks which element indices of [descriptor] have been marked, using bit masks.
 */
internal class BitTracker(
	val descriptor : tj6,
	val readIfAbsent: (tj6, Int) -> Boolean,
) {
	private var bits = 0L
	private val overflowWords : LongArray

	init {
		val elementsCount = descriptor.e()
		if (elementsCount <= 64) {
			if (elementsCount != 64) {
				// marks the bits beyond the element count as already set
				bits = -1L shl elementsCount
			}
			overflowWords = EMPTY
		} else {
			overflowWords = allocateOverflow(elementsCount)
		}
	}

	internal fun setBit(index : Int) {
		if (index < 64) {
			bits = bits or (1L shl index)
		} else {
			setOverflowBit(index)
		}
	}

	private fun setOverflowBit(index : Int) {
		// Index 70 goes to word (70 ushr 6) - 1 = 0 and bit 70 and 63 = 6; the -1 is there because
		// bits already holds 0–63.
		overflowWords[(index ushr 6) - 1] = overflowWords[(index ushr 6) - 1] or (1L shl (index and 63))
	}

	internal fun nextBit() : Int {
		val elementsCount = descriptor.e()
		while (bits != -1L) {
			val idx = bits.inv().countTrailingZeroBits()
			bits = bits or (1L shl idx)
			if (readIfAbsent(descriptor, idx)) return idx
		}
		if (elementsCount > 64) {
			return nextOverflowBit()
		}
		return -1
	}

	private fun nextOverflowBit() : Int {
		overflowWords.forEachIndexed { arrayIndex, l ->
			val longIndex = (arrayIndex + 1) * 64
			var word = l
			while (word != -1L) {
				val idx = word.inv().countTrailingZeroBits()
				word = word or (1L shl idx)
				val index = longIndex + idx
				if (readIfAbsent(descriptor, index)) {
					overflowWords[arrayIndex] = word
					return index
				}
			}
			overflowWords[arrayIndex] = word
		}
		return -1
	}

	internal fun allocateOverflow(elementsCount: Int) : LongArray {
		val ex = LongArray((elementsCount - 1) ushr 6)
		if (elementsCount and 63 != 0) {
			// For 70 elements this gives one word, and -1L shl 70 shifts by 70 and 63 = 6, which
			// leaves bits 0–5 clear for indices 64–69.
			ex[ex.lastIndex] = -1L shl elementsCount
		}
		return ex
	}

	companion object {
		private val EMPTY = LongArray(0)
	}

}
