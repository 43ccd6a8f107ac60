/*
 * Shared names for suspend: an FqName and a ClassId under SyntaxExtractor's package.
 */
package unnamed

object SuspendNames {
    @JvmField
    val suspendPackage: FqName = FqName("kotlin.suspend")

    @JvmField
    val suspendClassId: ClassId = ClassId(SyntaxExtractor.packageFqName, Name.identifier("suspend"))
}
