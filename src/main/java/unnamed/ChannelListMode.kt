/*
 * Keeps a cached list-or-grid Boolean for each mode, stored in the profile key-value store under
 * the mode's key. When the cache flag is on, the event-list mode mirrors CHANNEL_LIST's cached
 * value and never reads or writes its own key.
 */
package unnamed

enum class ChannelListMode(val key: String) {

   CHANNEL_LIST("isListViewOrGrid"),

   CHANNEL_EVENT_LIST("isChannelEventListViewOrGrid");

   private var cachedValue = false
   /**
    * Read once, when the enum constants are initialized; later changes to the flag are not seen.
    */
   private val featureEnabled: Boolean = UcApplication.getInstance().isCacheEnabled()
   private var preferences: KeyValueStore = EonDataController.getProfileStore()

   fun refresh(): ChannelListMode {
      preferences = EonDataController.getProfileStore()
      loadFromPreferences()
      return this
   }

   fun isEffectivelyEnabled(): Boolean = if (isEventChannel()) {
      // The event channel list follows the channel list's value
      CHANNEL_LIST.cachedValue
   } else {
      cachedValue
   }

   fun isEventChannel(): Boolean = featureEnabled && (this == CHANNEL_EVENT_LIST)

   /**
    * Returns true only when the value changed and was written. For example, cached false with
    * isList true stores true and returns true.
    */
   fun setEnabled(isList: Boolean): Boolean = if (isEventChannel()) {
      CHANNEL_LIST.cachedValue
   } else {
      (cachedValue != isList).also {
         if (it) {
            this.cachedValue = isList
            preferences.putBoolean(key, isList)
         }
      }
   }

   fun loadFromPreferences(): Boolean = if (isEventChannel()) {
      CHANNEL_LIST.cachedValue
   } else {
      // A missing key loads as false.
      cachedValue = preferences.getBoolean(key, false)
      cachedValue
   }
}
