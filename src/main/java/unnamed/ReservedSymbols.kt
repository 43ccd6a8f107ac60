/*
 * Three shared marker symbols, exposed as static fields through @JvmField.
 */
package unnamed

object ReservedSymbols {
    @JvmField
    val nullSymbol = Symbol("NULL")

    @JvmField
    val uninitializedSymbol = Symbol("UNINITIALIZED")

    @JvmField
    val doneSymbol = Symbol("DONE")
}
