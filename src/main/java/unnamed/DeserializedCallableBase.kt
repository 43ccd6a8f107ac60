/*
 * Declares an open subclass of CallableBase that adds no members.
 */
package unnamed

open class DeserializedCallableBase : CallableBase()
