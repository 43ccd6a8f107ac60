/*
 * Converts protobuf enums for class kind, modality and variance into their model counterparts,
 * with one when per mapping.
 */
package unnamed

object ProtoEnumMapper {
    /**
     * OBJECT and COMPANION_OBJECT both become OBJECT, and null or any kind not listed falls back
     * to CLASS.
     */
    fun toClassKind(kind: ProtoClass.ProtoClassKind?): ClassKind = when (kind) {
        ProtoClass.ProtoClassKind.CLASS -> ClassKind.CLASS
        ProtoClass.ProtoClassKind.INTERFACE -> ClassKind.INTERFACE
        ProtoClass.ProtoClassKind.ENUM_CLASS -> ClassKind.ENUM_CLASS
        ProtoClass.ProtoClassKind.ENUM_ENTRY -> ClassKind.ENUM_ENTRY
        ProtoClass.ProtoClassKind.ANNOTATION_CLASS -> ClassKind.ANNOTATION_CLASS
        ProtoClass.ProtoClassKind.OBJECT, ProtoClass.ProtoClassKind.COMPANION_OBJECT -> ClassKind.OBJECT
        else -> ClassKind.CLASS
    }

    fun toModality(protoModality: ProtoModality?): Modality = when (protoModality) {
        ProtoModality.FINAL -> Modality.FINAL
        ProtoModality.OPEN -> Modality.OPEN
        ProtoModality.ABSTRACT -> Modality.ABSTRACT
        ProtoModality.SEALED -> Modality.SEALED
        // A missing modality is treated as FINAL.
        null -> Modality.FINAL
    }

    fun toProjectionVariance(projection: ProtoType.Argument.ProtoProjection): Variance2 = when (projection) {
        ProtoType.Argument.ProtoProjection.IN -> Variance2.IN_VARIANCE
        ProtoType.Argument.ProtoProjection.OUT -> Variance2.OUT_VARIANCE
        ProtoType.Argument.ProtoProjection.INV -> Variance2.INVARIANT
        // STAR has no variance of its own, so callers must deal with star projections before
        // calling; passing STAR throws IllegalArgumentException.
        ProtoType.Argument.ProtoProjection.STAR -> throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
    }

    /**
     * This when has no else, so a new ProtoVariance entry will not compile until it is mapped
     * here.
     */
    fun toVariance(variance: ProtoTypeParameter.ProtoVariance): Variance2 = when (variance) {
        ProtoTypeParameter.ProtoVariance.IN -> Variance2.IN_VARIANCE
        ProtoTypeParameter.ProtoVariance.OUT -> Variance2.OUT_VARIANCE
        ProtoTypeParameter.ProtoVariance.INV -> Variance2.INVARIANT
    }
}
