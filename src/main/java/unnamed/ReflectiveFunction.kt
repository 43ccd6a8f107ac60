package unnamed

import java.lang.reflect.Method
import java.lang.reflect.Type

abstract class ReflectiveFunction : ReflectionCaller<Method> {
    /**
     * The method being delegated to.
     */
    private val method: Method

    /**
     * The types of the parameters that the method accepts.
     */
    final override val parameterTypes: List<Type>

    final override val returnType: Type

    /**
     * Invokes the function delegating to [method].
     *
     * @param instance The instance on which the method will be invoked.
     * @param args The arguments that should be used as arguments to [method].
     */
    protected fun invokeMethod(instance: Any?, args: Array<Any?>): Any? {
        // Arguments are spread into the varargs call. Exceptions thrown by the target arrive
        // wrapped in InvocationTargetException.
        return method.invoke(instance, *args)
    }

    /**
     * Initialize the [method] along with its associated [parameterTypes].
     *
     * @param unboxMethod The method which the function will use as its delegate.
     * @param parameterTypes The types of the parameters that are accepted by
     * [unboxMethod].
     */
    private constructor(unboxMethod: Method, parameterTypes: List<Type>) {
        method = unboxMethod
        // Bound methods pass an empty list and unbound ones pass only the declaring class, so this
        // never includes the method's own parameters.
        this.parameterTypes = parameterTypes
        returnType = unboxMethod.returnType
    }


    /**
     * A function that is bound to an instance of a class.
     *
     * @param unboxMethod The method which the function will use as its delegate.
     * @param receiver The instance of the class that the [unboxMethod] will be called upon.
     */
    class BoundMethod(unboxMethod: Method, private val receiver: Any?) : ReflectiveFunction(
        unboxMethod,
        emptyList()
    ),
        BoundCaller {

        override fun invoke(args: Array<Any?>): Any? {
            validateArgs(args)
            // The stored receiver is used, and args reach the method unchanged.
            return invokeMethod(receiver, args)
        }
    }

    /**
     * A function that was not explicitly bound to an instance of a class. This instance must be
     * provided when the function is invoked.
     *
     * @param unboxMethod The method which the function will use as its delegate.
     */
    class UnboundMethod(unboxMethod: Method) : ReflectiveFunction(
        unboxMethod,
        listOf(unboxMethod.declaringClass)
    ) {

        override fun invoke(args: Array<Any?>): Any? {
            validateArgs(args)
            // The first element is the receiver and the rest are the method arguments.
            val instance = args[0]
            // For example, args of size 3 yields the receiver plus 2 arguments, and size 1 yields
            // none.
            val arguments = if (args.size <= 1) emptyArray<Any?>() else args.copyOfRange(1, args.size)
            return invokeMethod(instance, arguments)
        }
    }


    final override fun getMethod(): Method? = null
}
