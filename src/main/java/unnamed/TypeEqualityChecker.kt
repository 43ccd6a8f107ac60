/*
 * Contract for deciding whether two Kotlin types count as equal.
 */
package unnamed

interface TypeEqualityChecker {
    fun areTypesEqual(a: KotlinType, b: KotlinType): Boolean
}
