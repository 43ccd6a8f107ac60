/*
 * Declares an interface that combines DescriptorOwner and StoreOwner and adds no members of its
 * own.
 */
package unnamed

interface PagingStore : DescriptorOwner, StoreOwner
