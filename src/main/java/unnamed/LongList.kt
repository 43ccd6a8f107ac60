/*
 * Builds a growable ULongArray: add appends once there is room, and toArray returns a copy trimmed
 * to the elements held.
 */
package unnamed

internal class LongList(private var values: ULongArray) : PrimitiveArrayBuilder<ULongArray>() {
   /**
    * Starts at the initial array's length, so the elements passed in count as already added.
    */
   private var count: Int = values.size

   init {
      ensureCapacity(10)
   }

   override fun toArray(): ULongArray = toLongArray()

   override fun ensureCapacity(requiredCapacity: Int) {
      if (values.size < requiredCapacity) {
         // Grows to the larger of the required size and double the current size; size 10 needing
         // 11 becomes 20.
         val newSize = requiredCapacity.coerceAtLeast(values.size * 2)
         val updated = values.copyOf(newSize)
         values = updated
      }
   }

   override val size: Int
      get() = count

   fun add(element: ULong) {
      ensureCapacity()
      values[count++] = element
   }

   fun toLongArray(): ULongArray {
      return values.copyOf(count)
   }
}
