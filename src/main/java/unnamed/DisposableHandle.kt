/*
 * Fun interface for one dispose action, so a lambda can implement it.
 */
package unnamed

public fun interface DisposableHandle {
    public fun dispose()
}
