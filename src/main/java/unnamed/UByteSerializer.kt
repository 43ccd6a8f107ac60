/*
 * Serializes a UByte as an inline value over a signed Byte through the shared descriptor.
 * serialize and deserialize hand off to writeValue and readValue, which convert with toByte and
 * toUByte.
 */
package unnamed

public object UByteSerializer : ValueHolder<UByte> {
   override val descriptor: SchemaDescriptor = PrimitiveSerializers.unsupportedSerializer(
      serialName = "kotlin.UByte",
      consumes = Byte.serializer()
   )

   override fun serialize(encoder: Encoder, value: UByte) {
      UByteSerializer.writeValue(
         encoder = encoder,
         target = value
      )
   }

   override fun deserialize(decoder: Decoder): UByte =
      UByteSerializer.readValue(
         decoder = decoder
      )

   /**
    * The conversion keeps the bits, so a stored byte of -56 reads back as 200.
    */
   fun readValue(decoder: Decoder): UByte =
      decoder
         .decodeInline(
            UByteSerializer.descriptor
         )
         .decodeByte()
         .toUByte()

   /**
    * A UByte of 200 is written as the byte -56.
    */
   fun writeValue(encoder: Encoder, target: UByte): Unit =
      encoder
         .encodeInline(
            UByteSerializer.descriptor
         )
         .encodeByte(
            value = target.toByte()
         )
} // object UByteSerializer
