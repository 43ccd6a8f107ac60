/*
 * Caches one instance per scope id on top of InstanceProvider. create checks that the scope
 * qualifier matches the definition, then, under a lock, stores a value from get if none is cached.
 * get returns the cached value or falls back to the superclass. release passes the cached value to
 * the definition's onRelease callback and removes it.
 */
package unnamed

class ScopedInstanceProvider<T>  protected constructor(): InstanceProvider<T>(null) {
    private var instances: HashMap<String, T>? = null

    init {
        instances = HashMap()
    }

    override fun get(context: ResolutionContext): T {
        // A cached null counts as absent. get then delegates to super.get and does not store the
        // result; only create stores values.
        if (instances!!.get(context.scope.id) == null) {
            return super.get(context)
        } else {
            val value = instances!!.get(context.scope.id)
            if(value==null) throw IllegalStateException("Scoped instance not found for " + context.scope.id + " in " + definition)
            return value
        }
    }

    override fun create(context: ResolutionContext): T {
        if (context.scope.scopeQualifier != this.definition.scopeQualifier) throw IllegalStateException("Wrong Scope: trying to open instance for " + context.scope.id + " in " + definition)
        PlatformTools.runSynchronized(this) {
            if (!hasInstance(context))
                // No instance is cached for this scope at this point, so get reaches super.get.
                instances!!.put(context.scope.id, get(context))
        }
        val value = instances!!.get(context.scope.id)
        if(value==null) throw IllegalStateException("Scoped instance not found for " + context.scope.id + " in " + definition)
        return value
    }

    fun release(scope: InstanceScope?) {
        if (scope != null) {
            definition.callbacks.onRelease?.transform(instances!!.get(scope.id))
            instances!!.remove(scope.id)
        }
    }

    fun hasInstance(context: ResolutionContext?): Boolean {
        val key = context?.scope?.id
        return key != null && instances!!.get(key) != null
    }

}
