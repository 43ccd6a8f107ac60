/*
 * Base for suspending lambdas on RestrictedContinuationImpl. Without a completion it prints as a
 * lambda through Reflection, otherwise as its superclass.
 */
package unnamed

internal abstract class SuspendLambda(
    override val arity: Int, completion: Continuation<Any?>?
) : RestrictedContinuationImpl(completion), FunctionBase<Any?> {

    override fun toString(): String {
        return if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
    }
}
