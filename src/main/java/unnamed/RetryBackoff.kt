/*
 * Names the two retry backoff strategies: exponential and linear.
 */
package unnamed

enum class RetryBackoff {
    EXPONENTIAL,
    LINEAR
}
