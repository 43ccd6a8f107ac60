/*
 * Computes a value lazily without locks: concurrent readers may each run the initializer, but a
 * compare-and-set on field b keeps only the first result, which every later read returns.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SynchronizedLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
  @Volatile private var initializer: (() -> T)? = initializer
  private val uninitialized: Any = UninitializedValue

  // Looked up by name through UPDATER.
  @Volatile private var b: Any? = uninitialized

  override val value: T
    get() {
      val p = b
      if (p !== uninitialized) {
        @Suppress("UNCHECKED_CAST")
        return p as T
      }
      val initializerValue = initializer
      if (initializerValue != null) {
        val newValue = initializerValue()
        // Only the winning thread clears initializer; a losing thread falls through and returns
        // the winner's value.
        if (UPDATER.compareAndSet(this, uninitialized, newValue)) {
          initializer = null
          return newValue
        }
      }
      @Suppress("UNCHECKED_CAST")
      return b as T
    }

  override fun isInitialized(): Boolean = b !== uninitialized

  override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

  /**
   * Serialization writes a SerializedLazyValue holding the value, which forces initialization
   * first.
   */
  private fun writeReplace(): Any = SerializedLazyValue(value)

  companion object {
    private val UPDATER = AtomicReferenceFieldUpdater.newUpdater(
      SynchronizedLazy::class.java, Any::class.java, "b"
    )
  }
}
