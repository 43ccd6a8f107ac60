package unnamed

import java.lang.reflect.Member

/**
 * Supplies the reflection member of the wrapped [xo3].
 */
class MemberLazy(
	val block: xo3<Any?, Any?, Any?>,
) : () -> Member {

	/**
	 * Calls block.t() on every invocation and caches nothing.
	 */
	override fun invoke() : Member {
		return block.t()
	}
}
