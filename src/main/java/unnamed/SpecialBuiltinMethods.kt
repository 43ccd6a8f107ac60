/*
 * Decides whether a function matches one of the builtin JVM signatures listed by
 * SpecialSignatures. Both lookups first reject names that are not in specialNames. They then ask
 * firstOverridden for a member accepted by a filter object. Those filters call back into
 * matchesBuiltin, which checks the member's computed JVM signature against allowedSignatures.
 * mapToBuiltinSignature also turns the found member's signature into a SignatureInfo.
 */
package unnamed

object SpecialBuiltinMethods : SpecialSignatures() {
    @JvmStatic
    fun filterSpecialFunction(functionDescriptor: Descriptor): Descriptor? {
        // The cheap name check runs before any signature is computed, and a name that is not
        // special returns null at once.
        if (!isSpecialName(functionDescriptor.name)) return null

        return functionDescriptor.firstOverridden(predicate = SpecialSignatureFilter) as Descriptor?
    }

    @JvmStatic
    fun mapToBuiltinSignature(functionDescriptor: CallableMember): SpecialSignatures.SignatureInfo? {
        val name = functionDescriptor.name
        if (!SpecialSignatures.Companion.specialNames().contains(name)) return null

        val functionLookupDescriptor = functionDescriptor.firstOverridden(predicate = SpecialFunctionFilter)
                ?: return null


        // When no signature can be computed, the let is skipped and the result is null.
        val signature = functionLookupDescriptor.computeJvmSignature()

        return signature?.let(SpecialSignatures.Companion::signatureInfo)
    }


    /**
     * Only the computed JVM signature is compared; the name is not checked here.
     */
    fun matchesBuiltin(functionDescriptor: CallableMember): Boolean {
        val allowedSignatures = SpecialSignatures.Companion.allowedSignatures()
        val functionSignature = functionDescriptor.computeJvmSignature()

        return functionSignature in allowedSignatures
    }


    fun isSpecialName(name: Name) = SpecialSignatures.Companion.specialNames().contains(name)
}
