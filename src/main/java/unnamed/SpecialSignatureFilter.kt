/*
 * Accepts any member whose JVM signature is among the allowed builtin signatures, with no type
 * check.
 */
package unnamed

object SpecialSignatureFilter : Function1<CallableMember, Boolean> {
    override fun invoke(fd: CallableMember): Boolean {
        return SpecialBuiltinMethods.matchesBuiltin(fd)
    }
}
