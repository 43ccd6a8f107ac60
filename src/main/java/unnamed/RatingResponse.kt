package unnamed

/** The user's answer to the rate-the-app dialog. */
enum class RatingResponse {
    YES, NO
}
