package unnamed

import com.uc.android.model.guide.BasicTvChannelEvent

/** Taps on a TV event card: the channel logo plays, the rest of the card opens the details. */
interface TvEventListener {
    fun onTvEventInfoClicked(event: BasicTvChannelEvent)

    fun onTvEventPlayClicked(event: BasicTvChannelEvent)
}
