/*
 * Package fragment for a module and name whose scope kind is always EMPTY.
 */
package unnamed

class PackageFragmentImpl(
        module: ModuleDescriptor,
        fqName: FqName
) : PackageFragmentDescriptorImpl(module, fqName) {
    override fun getKind() = ScopeHolder.Kind.EMPTY
}
