package unnamed

/**
 * Filter deciding which functions of a class are accepted.
 */
interface FunctionFilter {

	/**
	 * Returns whether the given function of the given class is accepted.
	 */
	fun accept(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor): Boolean

	/**
	 * Rejects functions carrying the annotation given by [ExcludedAnnotations].
	 */
	object ExcludeAnnotated : FunctionFilter {

		/**
		 * The class descriptor is ignored; only the function's annotations decide the result.
		 */
		override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor) =
			functionDescriptor.annotations.S(ExcludedAnnotations.annotationName())
				.not()

	}

	/**
	 * Accepts any function.
	 */
	object AcceptAll : FunctionFilter {

		/**
		 * Ignores both descriptors, so every function of every class passes.
		 */
		override fun accept(classDescriptor: ClassDescriptor, functionDescriptor: FunctionDescriptor) = true

	}

}
