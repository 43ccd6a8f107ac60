/*
 * Accepts only Descriptor instances whose JVM signature is among the allowed builtin signatures.
 */
package unnamed

object SpecialFunctionFilter : Function1<CallableMember, Boolean> {
    override fun invoke(descriptor: CallableMember): Boolean {
        return descriptor is Descriptor && SpecialBuiltinMethods.matchesBuiltin(descriptor)
    }
}
