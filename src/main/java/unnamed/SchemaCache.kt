/*
 * Exposes a JsonFormat's descriptorStore as its cached schema store.
 */
package unnamed

internal fun JsonFormat.getCachedSchema(): DescriptorValueStore {
    return this.descriptorStore
}
