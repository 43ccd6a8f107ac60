/*
 * Holds a string value and an integer range as a data class.
 */
package unnamed

data class MatchGroup(val value: String, val range: IntRange)
