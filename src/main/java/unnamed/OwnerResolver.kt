/*
 * Pairs a setter taking a nullable owner with a suspending resolve step for a non-null owner.
 */
package unnamed

interface OwnerResolver {
    suspend fun resolveForOwner(owner: Any)
    fun setOwner(owner: Any?)
}
