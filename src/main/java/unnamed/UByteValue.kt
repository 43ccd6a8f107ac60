/*
 * Unsigned byte constant that resolves UByte in the module, falls back to an error type when UByte
 * is absent, and prints as value.toUByte().
 */
package unnamed

class UByteValue(byteValue: Byte) : UnsignedValueConstant<Byte>(byteValue) {
    override fun getType(module: ModuleDescriptor): KotlinType =
        ClassResolver.findClass(module, StandardNames.Unsigned.uByte)?.defaultType
                ?: ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UByte")
    override fun toString() = "$value.toUByte()"
}
