/*
 * Single-argument function contract that maps a P1 input to an R result.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase

interface Transformer2<in P1, out R> : FunctionBase<R> {
    fun transform(input: P1): R
}
