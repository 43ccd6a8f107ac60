/*
 * Serializer contract listing child serializers; type-parameter serializers default to empty.
 */
package unnamed

interface GeneratedSerializer<T> : ValueHolder<T> {
    fun childSerializers(): Array<ValueHolder<*>>

    fun typeParametersSerializers(): Array<ValueHolder<*>> = EMPTY_ARRAY
}
