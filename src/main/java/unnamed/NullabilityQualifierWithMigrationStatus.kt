/*
 * Pairs a nullability qualifier with a warning-only flag, giving value equality, hashing and text
 * over both fields.
 */
package unnamed

class NullabilityQualifierWithMigrationStatus(val qualifier: NullabilityQualifier, val isForWarningOnly: Boolean = false) {
    /**
     * Default arguments keep unchanged fields, so copy(isForWarningOnly = true) keeps the
     * qualifier.
     */
    fun copy(
        qualifier: NullabilityQualifier = this.qualifier,
        isForWarningOnly: Boolean = this.isForWarningOnly
    ): NullabilityQualifierWithMigrationStatus {
        return NullabilityQualifierWithMigrationStatus(qualifier, isForWarningOnly)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullabilityQualifierWithMigrationStatus) return false
        return qualifier == other.qualifier && isForWarningOnly == other.isForWarningOnly
    }

    override fun hashCode(): Int {
        // The flag adds 1 after the multiply by 31, so equal qualifiers with different flags hash
        // one apart.
        return qualifier.hashCode() * 31 + (if (isForWarningOnly) 1 else 0)
    }

    public override fun toString(): String {
        return "NullabilityQualifierWithMigrationStatus(qualifier=$qualifier, isForWarningOnly=$isForWarningOnly)"
    }
}
