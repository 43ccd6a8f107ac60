package unnamed

/**
 * Something that can be called with arguments and has a [name].
 */
interface NamedInvocable<out R> {
    /**
     * Takes any number of arguments, including nulls, and returns R.
     */
    fun call(vararg args: Any?): R

    val name: String
}
