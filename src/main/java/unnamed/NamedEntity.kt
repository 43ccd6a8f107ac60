/*
 * Adds an optional name to a PackageSource, and implementations may return null.
 */
package unnamed

interface NamedEntity : PackageSource {
    val name: String?
}
