package unnamed

import android.content.Context

/** Something the user chose to play; initialize opens it. */
fun interface Playable {
    fun initialize(context: Context)
}
