/*
 * A LazyList that always reports itself non-empty, without calling compute.
 */
package unnamed

public class NonEmptyLazyList(
   storageManager: StorageManager,
   compute: () -> List<ListElement>
) : LazyList(
   storageManager = storageManager,
   compute = compute
) {
   override fun isEmpty(): Boolean =
      false
}
