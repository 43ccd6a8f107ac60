/*
 * Defers building a scope until it is first asked for, and holds it in a lazy value created by the
 * given storage manager. If the supplied scope is itself an AbstractScopeAdapter, its actual scope
 * is held instead.
 */
package unnamed

class LazyScopeHolder(storageManager: StorageManager, getScope: () -> ScopeHolder) : AbstractScopeAdapter() {
    // Unwraps an adapter so that the lazy value holds its underlying scope.
    private class ScopeInitializer(private val getScope: () -> ScopeHolder) : Function0<ScopeHolder> {
        override operator fun invoke(): ScopeHolder {
            val scope = getScope()
            return if (scope is AbstractScopeAdapter) scope.getActualScope() else scope
        }
    }

    constructor(getScope: () -> ScopeHolder) : this(LockBasedStorageManager.NO_LOCKS, getScope)

    /**
     * Reads the lazy value, which runs ScopeInitializer, and through it the supplied lambda, when
     * the value is first computed.
     */
    override fun getScope(): ScopeHolder {
        return value()
    }

    private val value =  storageManager.createLazyValue(ScopeInitializer(getScope))
}
