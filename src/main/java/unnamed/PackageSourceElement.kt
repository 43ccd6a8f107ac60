/*
 * Source element for a binary package fragment: it has no source file and prints the fragment with
 * its member keys.
 */
package unnamed

class PackageSourceElement(private val packageFragment: BinaryPackageFragment) : SourceElement {

    override fun getContainingFile(): SourceFile = SourceFile.NO_SOURCE_FILE

    override fun toString() = "$packageFragment: ${packageFragment.members.keys}"

}
