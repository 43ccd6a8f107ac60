/*
 * Declares a lookup that returns the back stack entry matching a given entry id.
 */
package unnamed

interface BackStackEntryProvider {
    fun findBackStackEntry(backStackEntryId: String): BackStackEntry
}
