package unnamed

/** Supplies a new builder for the given source. */
class BuilderFactory(private val source: mo3<Any?, Any?, Any?>) : () -> mo3.a<Any?, Any?, Any?> {
    /**
     * Each call builds a new builder from the same source, never a shared one.
     */
    override fun invoke(): mo3.a<Any?, Any?, Any?> = mo3.a(source)
}
