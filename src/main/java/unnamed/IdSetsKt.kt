/*
 * Merges all holders' name sets, or returns null if any holder's set is null.
 */
package unnamed

fun Iterable<ScopeHolder>.unionAll(): Set<Name>? {
    val rval = HashSet<Name>()
    for (h in this) {
        val names = h.nameSet() ?: return null
        rval.addAll(names)
    }
    return rval
}
