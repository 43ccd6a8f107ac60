/*
 * Contract for anything that reports its current ProviderState on request.
 */
package unnamed

interface Provider2 {
    fun getState(): ProviderState
}
