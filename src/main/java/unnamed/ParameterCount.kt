/*
 * Counts a Parameterized value's parameters as the size of its parameters collection.
 */
package unnamed

fun Parameterized<*>.arity(): Int = parameters.size
