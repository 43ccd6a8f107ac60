package unnamed

fun interface ResultCallback<in RESULT> {

    /**
     * Called when the result of completion is ready.
     *
     * @param result the result if the task finished successfully, otherwise null
     * @param error the error if the task failed, otherwise null
     */
    fun onComplete(
        result: RESULT?,
        error: Throwable?
    )

    companion object {


        fun <R> asContinuation(callback: ResultCallback<R>): Continuation<R> {

            // Uses the default dispatcher from createContinuation.
            return createContinuation(callback)
        }

        fun <R> createContinuation(
            callback: ResultCallback<R>,
            dispatcher: CoroutineDispatcher = xm1.a()
        ): Continuation<R> {

            /**
             * Adapts the callback to Kotlin's [Continuation] interface.
             */
            @Suppress("UNCHECKED_CAST")
            return object : Continuation<R> {

                /**
                 * Calls the callback directly on the thread that resumes, with no dispatch.
                 */
                override fun resumeWith(result: Result<R>) {
                    callback.onComplete(
                        result.getOrNull() as R?,
                        result.exceptionOrNull()
                    )
                }

                override val context: CoroutineContext
                    get() = dispatcher
            }
        }
    }
}
