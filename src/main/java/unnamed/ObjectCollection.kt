/*
 * Abstract base for mutable collections of nullable elements, adding no members.
 */
package unnamed

internal abstract class ObjectCollection : MutableCollection<Any?>
