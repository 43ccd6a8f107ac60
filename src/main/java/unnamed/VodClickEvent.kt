package unnamed

import android.content.Context

/** Posted on the event bus when a VOD card is opened; source names the screen it was opened from. */
data class VodClickEvent(val context: Context?, val source: String)
