/*
 * Compares two types structurally through the operations of an is7 context. Identical references
 * are equal. Otherwise both must convert through b to simple types, or both through m0 to flexible
 * types whose g parts and f parts each match; a mixed pair is unequal. Simple types match when j,
 * k0 and the nullness of E0 agree and h0 accepts the two d results. They also need either i0 to
 * hold or each of the j argument pairs to agree in l and n, and recursively in r.
 */
package unnamed

object TypeEqualityChecker {

    fun areEqualTypes(context: is7, a: cr3, b: cr3) =
            areEqualTypesRecursive(context, a, b)

    fun areEqualTypesRecursive(context: is7, a: cr3, b: cr3): Boolean {
        if (a === b) return true

        val simpleA = context.b(a)
        val simpleB = context.b(b)
        if (simpleA != null && simpleB != null) {
            return areSimpleTypesEqual(context, simpleA, simpleB)
        }

        val flexibleA = context.m0(a)
        val flexibleB = context.m0(b)
        if (flexibleA != null && flexibleB != null) {
            return areSimpleTypesEqual(context, context.g(flexibleA), context.g(flexibleB)) &&
                    areSimpleTypesEqual(context, context.f(flexibleA), context.f(flexibleB))
        }

        return false
    }

    fun areSimpleTypesEqual(
            context: is7,
            a: yv6,
            b: yv6
    ): Boolean {
        if (context.j(a) != context.j(b)) return false

        if (context.k0(a) != context.k0(b)) return false

        if ((context.E0(a) == null) != (context.E0(b) == null)) return false

        val areConstructorsEqual = context.h0(
                context.d(a), context.d(b)
        )
        if (!areConstructorsEqual) return false

        if (context.i0(a, b)) return true

        for (i in 0 until context.j(a)) {
            val aArgument = context.z0(a, i)
            val bArgument = context.z0(b, i)
            if (context.l(aArgument) != context.l(bArgument)) return false
            // Arguments for which l holds on both sides are skipped without comparing n or r.
            if (context.l(aArgument)) continue

            if (context.n(aArgument) != context.n(bArgument)) return false

            val aSamePositionType = context.r(aArgument)
            val bSamePositionType = context.r(bArgument)
            val argumentsAreEqual = areEqualTypesRecursive(context, aSamePositionType, bSamePositionType)
            if (!argumentsAreEqual) return false
        }
        return true
    }
}
