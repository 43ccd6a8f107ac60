/*
 * Passes the name and an anonymous serializer to ab3 and returns the resulting SerialDescriptor;
 * of that serializer, only childSerializers works, returning the primitive serializer as its
 * single child.
 */
package unnamed

public fun <T> unsupportedSerializer(
    name: String,
    primitiveSerializer: KSerializer<T>
): SerialDescriptor {
    return ab3(
        name,
        object : GeneratedSerializer<T> {
            // Reading descriptor, serializing or deserializing throws IllegalStateException
            // through error.
            override val descriptor: SerialDescriptor
                get() = error("unsupported")

            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(primitiveSerializer)
            }

            override fun serialize(encoder: Encoder, value: T) {
                error("unsupported")
            }

            override fun deserialize(decoder: Decoder): T {
                error("unsupported")
            }

        }
    )
}
