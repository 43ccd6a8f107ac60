/*
 * Map descriptor named kotlin.collections.HashMap, built from key and value descriptors.
 */
package unnamed

class HashMapDescriptor(keyDesc: SchemaDescriptor, valueDesc: SchemaDescriptor) :
    MapLikeDescriptor("kotlin.collections.HashMap", keyDesc, valueDesc)
