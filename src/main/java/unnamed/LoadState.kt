package unnamed

/**
 * Representation for the current loading status of a collection of paged data
 */
sealed class LoadState constructor(val endOfPaginationReached: Boolean) {
    /**
     * Represents the absence of any loading operation
     */
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
        companion object {
            /**
             * Shared instances; equality is by value, so a new NotLoading(true) still equals
             * ended.
             */
            private val ENDED = NotLoading(true)
            private val NOT_ENDED = NotLoading(false)
            /**
             * Shared instance for not loading with the end of pagination reached.
             */
            @get:JvmName("ended")
            val ended: NotLoading
                get() = ENDED

            /**
             * Shared instance for not loading with the end of pagination not reached.
             */
            @get:JvmName("notEnded")
            val notEnded: NotLoading
                get() = NOT_ENDED
        }

        /**
         * Only the flag is compared, so two NotLoading objects with the same flag are equal
         * whatever their identity.
         */
        override fun equals(other: Any?) = other is NotLoading &&
          endOfPaginationReached == other.endOfPaginationReached
        override fun hashCode() = endOfPaginationReached.hashCode()
        override fun toString() = "NotLoading(endOfPaginationReached=$endOfPaginationReached)"
    }

    /**
     * Represents a loading operation
     */
    object Loading : LoadState(false) {
        /**
         * Loading and Error always pass false upward, so their endOfPaginationReached is never
         * true.
         */
        override fun equals(other: Any?) = other is Loading &&
          endOfPaginationReached == other.endOfPaginationReached
        override fun hashCode() = endOfPaginationReached.hashCode()
        override fun toString() = "Loading(endOfPaginationReached=$endOfPaginationReached)"
    }

    /**
     * Represents an error while loading data
     *
     * @param error [Throwable] representing the failure
     */
    class Error(
        open val error: Throwable
    ) : LoadState(false) {
        /**
         * Unless the throwable type overrides equals, only an Error holding the same instance
         * matches.
         */
        override fun equals(other: Any?) = other is Error &&
          endOfPaginationReached == other.endOfPaginationReached &&
          error == other.error
        /**
         * Built from the same fields equals compares, so equal errors hash alike.
         */
        override fun hashCode() = endOfPaginationReached.hashCode() + error.hashCode()
        override fun toString() = "Error(endOfPaginationReached=$endOfPaginationReached, " +
          "error=$error)"
    }
}
