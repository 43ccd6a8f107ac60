package unnamed

/**
 * A context element without data that serves as its own key.
 */
public object EmptyContext : ExecutionContext.Element, ExecutionContext.Key<EmptyContext> {
    /**
     * The element returns itself as its key, so it is looked up by itself.
     */
    public override val key: ExecutionContext.Key<*>
        get() = this
}
