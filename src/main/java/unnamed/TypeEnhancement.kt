/*
 * Hook that adjusts a computed KotlinType2 for a class id; IdentityEnhancement returns it
 * unchanged.
 */
package unnamed

interface TypeEnhancement {
    fun enhanceType(
        classId: ClassId,
        computedType: KotlinType2
    ): KotlinType2

    object IdentityEnhancement : TypeEnhancement {
        override fun enhanceType(classId: ClassId, computedType: KotlinType2): KotlinType2 {
            return computedType
        }
    }
}
