package com.uc.android.model

/**
 * Used as a wrapper for data that represents an event.
 */
class EventWrapper<out T>(private val content: T?) {

  var hasBeenHandled = false
    private set // Allow external read but not write

  /**
   * Returns the content and prevents its use again.
   */
  fun getContentIfNotHandled(): T? {
    // Only the first call returns the content. Every later call returns null, even when content
    // was null.
    return if (hasBeenHandled) {
      null
    } else {
      hasBeenHandled = true
      content
    }
  }
}
