/*
 * Acts as a covariant star projection for one type parameter, which refinement returns unchanged,
 * with its type built lazily from the parameter's default type.
 */
package unnamed

class TypeParameterType(private val typeParameter: TypeParameter): TypeParameterBase() {

    override fun refine(kotlinTypeRefiner: Settings2): TypeProjection {
        return this
    }

    override fun getVariance(): Variance2 {
        return Variance2.OUT_VARIANCE
    }

    override fun isStarProjection(): Boolean {
        return true
    }

    /**
     * PUBLICATION mode may run the initializer on several threads at once, but only the first
     * result is stored.
     */
    val resolvedType: AbstractTypeKey2 by lazy(LazyThreadSafetyMode.PUBLICATION) {
        TypeUtils.defaultTypeFor(typeParameter)
    }

    override val type: AbstractTypeKey2
        get() = resolvedType
}
