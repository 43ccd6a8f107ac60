/*
 * Visibility that normalises to Protected. It compares as 0 to itself and null to Incomparable,
 * meaning the two cannot be ordered. Otherwise it returns 1 or -1 according to
 * StandardVisibilities.isMoreRestrictive.
 */
package unnamed

object ProtectedAndPackageVisibility : DeclarationVisibility("protected_and_package", true) {
        override fun getDisplayName(): String = "protected/*protected and package*/"

        override fun getNormalized(): DeclarationVisibility = StandardVisibilities.Protected
        override fun compareVisibility(visibility: DeclarationVisibility): Int? =
            if (this == visibility) 0
            else if (visibility == StandardVisibilities.Incomparable) null
            else if (StandardVisibilities.isMoreRestrictive(visibility)) 1
            else -1
}
