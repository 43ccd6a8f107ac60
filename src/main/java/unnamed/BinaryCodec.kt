/*
 * Declares a serial format that turns values into byte arrays and back through the given
 * serializers.
 */
package unnamed

public interface BinaryCodec : SerialFormat {

    public fun <T> encode(serializer: ValueSerializer<in T>, value: T): ByteArray

    public fun <T> decode(deserializer: ValueDeserializer<T>, bytes: ByteArray): T
}
