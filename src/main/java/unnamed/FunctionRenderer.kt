package unnamed

interface FunctionRenderer {

    val renderedName: String

    fun isRenderable(functionDescriptor: Descriptor): Boolean

    /**
     * Returns [renderedName] when the check fails, otherwise null
     */
    fun renderFunction(functionDescriptor: Descriptor): String? {
        // Note the inversion: a non-null result means the descriptor was not renderable.
        return if (!isRenderable(functionDescriptor)) {
            renderedName
        } else {
            null
        }
    }
}
