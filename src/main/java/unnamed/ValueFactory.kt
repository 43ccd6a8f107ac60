package unnamed

/**
 * Factory for values that are already initialized.
 */
open class ValueFactory : yt3() {

	/**
	 * wrap returns a ua3 around a value that has already been computed.
	 */
	companion object {

		/**
		 * Wraps an already available value
		 */
		@JvmStatic
		fun <T> wrap(value: T): at3<T> = ua3(value)
	}

}
