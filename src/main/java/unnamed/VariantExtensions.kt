/*
 * isOne is true only when a Variant's kind() returns exactly 1.
 */
package unnamed

fun Variant.isOne() = kind() == 1
