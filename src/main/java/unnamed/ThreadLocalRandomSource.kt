/*
 * RandomBase whose calls fetch the current thread's ThreadLocalRandom; nextInt includes from and
 * excludes until.
 */
package unnamed

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomBase() {
  override fun nextInt(from: Int, until: Int): Int {
    return ThreadLocalRandom.current().nextInt(from, until)
  }

  override fun random(): Random {
    return ThreadLocalRandom.current()
  }
}
