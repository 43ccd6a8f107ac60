/*
 * Declares a codec over class and type descriptors: reading a descriptor yields a T, and types can
 * be written, normalized or merged.
 */
package unnamed

interface TypeNameCodec<T> {

    fun nameOf(descriptor: ClassDescriptor): String?

    fun stringOf(descriptor: ClassDescriptor): String?

    fun write(type: TypeDescriptor, descriptor: ClassDescriptor)

    fun read(descriptor: ClassDescriptor): T

    fun normalize(type: TypeDescriptor): TypeDescriptor

    fun merge(types: Collection<TypeDescriptor>): TypeDescriptor
}
