/*
 * Joins TypeConstructor and LoadObserver, adding a read-only TypeRefiner body.
 */
package unnamed

interface TimedSource : TypeConstructor, LoadObserver {
    val body: TypeRefiner
}
