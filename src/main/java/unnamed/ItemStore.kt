/*
 * Store contract for replacing and checking items addressed by FqName.
 */
package unnamed

public interface ItemStore : BaseStore {
    public fun replaceItems(path: FqName, items: Collection<StoreItem>)

    public fun hasItem(path: FqName): Boolean

}
