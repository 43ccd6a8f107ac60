/*
 * Helpers that merge collections into insertion-ordered sets and gather the non-null scopes other
 * than ScopeHolder.empty.
 */
package unnamed

object CollectionUtils3 {
    @JvmStatic
    fun <T> plus(c1: Collection<T>?, collection: Collection<T>): Collection<T>? =
        when {
            // An empty addition returns c1 as given, even when it is null.
            collection.isEmpty() -> c1
            c1 == null -> collection
            // An existing LinkedHashSet is changed in place, so the caller's c1 is altered only in
            // this case, while other inputs are copied first.
            c1 is LinkedHashSet -> c1.also { it += collection }
            else -> LinkedHashSet(c1).also { it += collection }
        }

    @JvmStatic
    fun filterValidScopes(scopes: Iterable<ScopeHolder?>): LinkedSet<ScopeHolder> {
        val result = LinkedSet<ScopeHolder>()
        for (scope in scopes) {
            if (scope != null && scope !== ScopeHolder.empty) {
                result.add(scope)
            }
        }
        return result
    }
}
