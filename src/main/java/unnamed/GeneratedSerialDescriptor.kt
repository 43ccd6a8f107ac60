/*
 * Inline serial descriptor built from a generated serializer. Two instances are equal when serial
 * names and type-parameter descriptors match and every element pairs up by index with the same
 * serial name and kind.
 */
package unnamed

internal class GeneratedSerialDescriptor(name: String, generatedSerializer: GeneratedSerializer<*>) :
        GeneratedDescriptorBase(name, generatedSerializer, 1) {

    override val isInline: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        // other is already known to be this class, so its isInline is true; mismatched
        // type-parameter descriptors fall through to false.
        if (other.isInline && typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) {
            if (elementsCount != other.elementsCount) return false
            // Element counts were checked first, so each index is valid on both sides.
            for (index in 0 until elementsCount) {
                if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName
                        || getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) {
                    return false
                }
            }
            return true
        }

        return false
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode()
    }

}
