/*
 * Keeps a set of scope qualifiers and a map of scopes by id, both seeded with the root scope.
 * Loading modules adds their definitions to the set, and closing a scope removes it through Koin's
 * scope registry and from the map.
 */
package unnamed

import java.util.HashSet

class ScopeRegistry internal constructor(private val _koin: Koin) {
    private val scopes: HashSet<Qualifier> = HashSet()
    private val scopeMap: MutableMap<String, Scope> = PlatformTools.createMap()
    val rootScope: Scope = Scope(rootQualifier, "_root_", true, _koin)

    /**
     * Runs after rootScope is assigned, since initializers run in declaration order.
     */
    init {
        scopes.add(rootScope.scopeQualifier)
        scopeMap[rootScope.scopeId] = rootScope
    }

    internal fun closeScope(scope: Scope) {
        _koin.getScopeRegistry().removeScope(scope)
        scopeMap.remove(scope.scopeId)
    }

    fun loadModule(modules: KoinModule) {
        scopes.addAll(modules.definitions)
    }

    fun loadModules(modules: Set<KoinModule>) {
        for (module in modules) {
            loadModule(module)
        }
    }

    companion object {
        @JvmStatic
        val rootQualifier: SettingName = ObjectFactory.fromName("_root_")
    }
}
