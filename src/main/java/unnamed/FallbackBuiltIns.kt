/*
 * Builds BuiltIns over its own StorageManagerImpl, calls initialize(true) during construction, and
 * exposes one shared static instance.
 */
package unnamed

class FallbackBuiltIns : BuiltIns(StorageManagerImpl("FallbackBuiltIns")) {
    init {
        initialize(true)
    }

    override val visibility: FunctionFilter.AcceptAll
        get() = FunctionFilter.AcceptAll

    companion object {
        @JvmStatic
        val instance: BuiltIns = FallbackBuiltIns()
    }
}
