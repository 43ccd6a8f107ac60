/*
 * Combines value serialization and reading behind one shared SchemaDescriptor.
 */
package unnamed

interface ValueHolder<T> : ValueSerializer<T>, ValueReader<T> {
  override val descriptor: SchemaDescriptor
}
