/*
 * Collection descriptor for ArrayList, reporting serial name kotlin.collections.ArrayList.
 */
package unnamed

 class ArrayListDescriptor(elementDesc: SchemaDescriptor):
    CollectionDescriptorBase(elementDesc)   {
    override val serialName: String
        get() = "kotlin.collections.ArrayList"
}
