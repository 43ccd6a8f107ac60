package unnamed

/**
 * Defines the buffered flow configuration
 */
class BufferedFlowConfig<T>(upstream: DataFlow<out T>, extraBufferCapacity: Int, onBufferOverflow: OverflowPolicy, context: ExecutionContext) {

    /**
     * The source flow
     */
    @JvmField
    val upstream: DataFlow<T> = upstream

    /**
     * Defines the additional capacity aside from the configured buffer
     */
    @JvmField
    val extraBufferCapacity = extraBufferCapacity

    /**
     * Defines the handling of buffer overflows
     */
    @JvmField
    val onBufferOverflow = onBufferOverflow

    /**
     * The flow context
     */
    @JvmField
    val context = context
}
