/*
 * Models a JVM type as a primitive, an object named by its internal name, or an array of another
 * JvmType, and renders it through the type renderer.
 */
package unnamed

sealed class JvmType {
    /**
     * The primitive is nullable, so a PrimitiveType may hold none.
     */
    class PrimitiveType(val jvmPrimitiveType: JvmPrimitiveType?) : JvmType()
    class ObjectType(val internalName: String) : JvmType()
    class ArrayType(val elementType: JvmType) : JvmType()

    /**
     * Shared instances for the eight primitives. PrimitiveType does not override equals, so
     * instances created separately are distinct objects.
     */
    companion object {
        val BOOLEAN: PrimitiveType = PrimitiveType(JvmPrimitiveType.BOOLEAN)
        val CHAR: PrimitiveType = PrimitiveType(JvmPrimitiveType.CHAR)
        val BYTE: PrimitiveType = PrimitiveType(JvmPrimitiveType.BYTE)
        val SHORT: PrimitiveType = PrimitiveType(JvmPrimitiveType.SHORT)
        val INT: PrimitiveType = PrimitiveType(JvmPrimitiveType.INT)
        val FLOAT: PrimitiveType = PrimitiveType(JvmPrimitiveType.FLOAT)
        val LONG: PrimitiveType = PrimitiveType(JvmPrimitiveType.LONG)
        val DOUBLE: PrimitiveType = PrimitiveType(JvmPrimitiveType.DOUBLE)
    }

    override fun toString(): String = TypeRenderer.render(this)
}
