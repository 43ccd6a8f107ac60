/*
 * A Transformer2 that also offers a boolean matches test on its input.
 */
package unnamed

internal interface FilterFunction<P, R> : Transformer2<P, R> {
    fun matches(p: P): Boolean
}
