/*
 * Builds a module container and a package scope cache for one class loader from a single
 * module-data setup. The constructor is private, so createForClassLoader is the only way to get an
 * instance. getModuleDescriptor reads the descriptor from the stored container.
 */
package unnamed

class RuntimeContainer private constructor(val containerV2: ComponentContainer, val resolver: PackageScopeCache) {

    fun getModuleDescriptor(): ModuleDescriptor = containerV2.moduleDescriptor

    companion object Factory {
        fun createForClassLoader(classLoader: ClassLoader): RuntimeContainer {
            val kotlinClassFinder = KotlinClassLoaderFinder(classLoader)
            // Kotlin classes are looked up through the given loader. A second
            // KotlinClassLoaderFinder is built over the loader that loaded Unit, and Java classes
            // come from the given loader.
            val moduleData = JavaComponents.createModuleData(
                kotlinClassFinder,
                KotlinClassLoaderFinder(Unit::class.java.classLoader),
                JavaClassLoaderFinder(classLoader),
                "runtime module for $classLoader",
                RuntimeErrorReporter,
                RuntimeSourceElementFactory
            )
            val container = moduleData.components.container
            val descriptorResolver = moduleData.descriptorResolver
            // The kotlinClassFinder passed into the module data is reused here, so the cache
            // searches the same loader.
            val resolver = PackageScopeCache(descriptorResolver, kotlinClassFinder)
            return RuntimeContainer(container, resolver)
        }
    }
}
