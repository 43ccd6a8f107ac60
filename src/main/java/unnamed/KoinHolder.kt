package unnamed

/**
 * Gives access to the default [xp3] instance.
 */
interface KoinHolder {

	/**
	 * Resolved through hq3 on each read; the getter keeps nothing.
	 */
	val koin : xp3
		get() = hq3.run { a() }.get()
}
