/*
 * Copies each entry of another registry into this one by key.
 */
package unnamed

fun InstanceRegistry.putAll(other: InstanceRegistry) {
  other.keys().forEach { put(it, other[it]) }
}
