/*
 * Stores typed attributes in a HashMap keyed by ConfigKey. The block runs only when the key has no
 * value yet.
 */
package unnamed

public class HashMapAttributes : AttributesBase() {
   private val attributes = HashMap<ConfigKey<*>, Any>()

   override fun <T : Any> computeIfAbsent(key: ConfigKey<T>, block: () -> T): T {
      return getMap()[key] as T? ?: run {
         val newValue = block()
         (getMap().put(key, newValue) ?: newValue) as T
      }
   }

   override fun getMap(): MutableMap<ConfigKey<*>, Any> {
      return attributes
   }
}
