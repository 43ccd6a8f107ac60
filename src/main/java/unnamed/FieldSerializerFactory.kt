/*
 * Declares a factory that may supply a converter for a field, with a null-object implementation
 * returning none.
 */
package unnamed

interface FieldSerializerFactory {
    fun createConverter(field: JavaMember, descriptor: Playlist): BaseValue<*>?

    /**
     * Factory that never supplies a converter.
     */
    object NULL_FACTORY : FieldSerializerFactory {
        override fun createConverter(field: JavaMember, descriptor: Playlist): BaseValue<*>? {
            return null
        }
    }
}
