/*
 * Converts a Long by multiplying by 1,000,000, clamping nonpositive input to 0 and too-large input
 * to Long.MAX_VALUE so it cannot overflow, and defines two sentinel symbols.
 */
package unnamed

internal fun Long.toNanos(): Long = when {
  this <= 0 -> 0
  this >= 9_223_372_036_854L -> Long.MAX_VALUE
  else -> this * 1_000_000
}

internal val REMOVED_TASK = Symbol("REMOVED_TASK")

internal val CLOSED_EMPTY = Symbol("CLOSED_EMPTY")
