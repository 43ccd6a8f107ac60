package unnamed

/**
 * Contravariant in T, so a serializer for a supertype also serves its subtypes.
 */
public interface ValueSerializer<in T> {
    /**
     * Schema descriptor
     */
    public val descriptor: SchemaDescriptor

    /**
     * Encodes [value] to the given [encoder].
     */
    public fun encode(encoder: Encoder, value: T)
}
