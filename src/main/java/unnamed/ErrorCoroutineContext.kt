/*
 * Wraps a cu0, delegating all of it to originalContext, and adds exception.
 */
package unnamed

class ErrorCoroutineContext(
	val exception: Throwable,
	private val originalContext: cu0,
) : cu0 by originalContext
