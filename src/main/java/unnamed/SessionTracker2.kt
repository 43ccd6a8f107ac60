/*
 * Keeps one process-wide session: a random UUID id and a retry counter. reset zeroes the counter
 * and makes a new id.
 */
package unnamed

import com.uc.android.player.MandarinaInfo
import java.util.UUID

object SessionTracker2 {
  private const val MAX_MANDARINA_RETRIES = 5

  var mandarinaInfo: MandarinaInfo? = null
  var sessionId: String = UUID.randomUUID().toString()
    private set
  var counter: Int = 0
    private set

  fun reset() {
    resetCounter()
    regenerateSessionId()
  }

  fun resetCounter() {
    this.counter = 0
  }

  fun regenerateSessionId() {
    this.sessionId = UUID.randomUUID().toString()
  }

  // Returns the value before incrementing
  fun incrementCounter(): Int {
    return counter++
  }

  /**
   * True for counter values 0 through 4, so it turns false after five increments.
   */
  val isWithinLimit: Boolean
    get() = counter < MAX_MANDARINA_RETRIES
}
