/*
 * Base for suspending lambdas on ContinuationImpl. Without a completion it prints as a lambda
 * through Reflection, otherwise as its superclass.
 */
package unnamed

internal abstract class SuspendLambdaImpl(
    override val arity: Int, completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {

    override fun toString(): String {
        return if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
    }
}
