/*
 * Infix `a to b` builds a LabelPair(a, b) rather than a Kotlin Pair.
 */
package unnamed

infix fun <A, B> A.to(that: B): LabelPair<A, B> = LabelPair(this, that)
