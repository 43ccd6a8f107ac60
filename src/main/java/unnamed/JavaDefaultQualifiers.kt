/*
 * Default nullability qualifier and its applicability; definitelyNotNull defaults to whether the
 * qualifier is NOT_NULL.
 */
package unnamed

data class JavaDefaultQualifiers(
    val nullabilityQualifier: QualifierWithMigration,
    val qualifierApplicabilityTypes: Collection<QualifierApplicability>,
    val definitelyNotNull: Boolean = nullabilityQualifier.qualifier == Nullability.NOT_NULL
)
