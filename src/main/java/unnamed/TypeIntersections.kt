/*
 * Intersects classifiers into one. The result is an error type if any input is a special class
 * type, or a flexible type when non-flexible DeprecatedClassifier inputs were narrowed to their
 * lower bounds.
 */
package unnamed

internal object TypeIntersections {
    fun intersectTypes(types: List<Classifier>): Classifier {
        when (types.size) {
            // An empty list throws, and a single type is returned unchanged without any checks.
            0 -> error("Expected some types")
            1 -> return types.single()
        }

        var errorTypeFound = false
        var definitelyNotNull = false

        val intersectedTypes = types.map {
            val newType = when (it) {
                is AnnotatedType -> it
                is DeprecatedClassifier -> {
                    // This return exits intersectTypes itself, so a flexible input becomes the
                    // result and the error-type check is skipped.
                    if (it.isFlexible()) return it
                    definitelyNotNull = true
                    it.lowerBound()
                }
            }

            errorTypeFound = errorTypeFound || it.isSpecialClassType()
            newType
        }

        if (errorTypeFound) return ErrorTypes.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString())

        val composedIntersectionType = TypeIntersector.intersect(intersectedTypes)
        return when {
            // The lower bound intersects the narrowed types; the upper bound intersects every
            // input's upper bound.
            definitelyNotNull -> {
                TypeFactory.flexibleType(
                    composedIntersectionType,
                    TypeIntersector.intersect(
                        types.map {
                            FlexibleTypes.upperBound(it)
                        }
                    )
                )
            }
            else -> composedIntersectionType
        }
    }
}
