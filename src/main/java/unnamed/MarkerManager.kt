/*
 * Drives skip-button visibility for a list of marker states from the playback position and the
 * visibility of the player controls. updateForTime shows a holder when the position enters its
 * range and sets it GONE when it leaves. Showing from GONE starts a 5-second auto-hide task on a
 * timer shared by all instances, and that task posts its work to the main thread. Hiding the
 * controls moves visible holders with no pending task to INVISIBLE; showing them cancels every
 * task and re-shows INVISIBLE holders.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.uc.android.model.MarkerType
import java.util.EnumMap
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule

class MarkerManager(holderList: ArrayList<MarkerState>, markerActionListener: MarkerListener?) {

    companion object {
        /**
         * A daemon Timer, so its one thread never keeps the process alive.
         */
        private val autoHideTimer = Timer(true)
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    private var listener: MarkerListener? = markerActionListener
    private val holders: ArrayList<MarkerState> = holderList

    private var controlsVisible: Boolean = false
    /**
     * At most one pending auto-hide task per marker type; an entry means the holder is still in
     * its 5-second window.
     */
    private val activeTimers = EnumMap<MarkerType, TimerTask>(MarkerType::class.java)

    private fun cancelAllTimers() {
        for ((_, value) in activeTimers) {
            value.cancel()
        }
        activeTimers.clear()
    }

    fun release() {
        listener = null
        cancelAllTimers()
        holders.clear()
    }

    private fun findHolder(markerType: MarkerType): MarkerState {
        // The type must have a holder; otherwise the !! throws NullPointerException, which also
        // happens after release empties the list.
        return holders.firstOrNull { it.type == markerType }!!
    }

    private fun autoHideHolder(holder: MarkerState) {
        if (!holder.isVisible) {
            return
        }
        setHolderState(holder, MarkerButtonState.INVISIBLE)
    }

    /**
     * INVISIBLE and GONE both count as not visible, so both are reported as hidden.
     */
    private fun notifyListener(holder: MarkerState) {
        if (holder.isVisible) {
            listener?.onMarkerShown(holder.type)
        } else {
            listener?.onMarkerHidden(holder.type)
        }
    }

    fun reportMarkerTime(markerType: MarkerType) {
        // The skip goes to the end of the marker's range.
        val skipToMs: Long = findHolder(markerType).markerRecord.endTime
        listener?.onSkipTo(markerType, skipToMs)
    }

    fun onControlsHidden() {
        controlsVisible = false

        // Holders still waiting on their auto-hide timer stay visible until it fires
        for (holder: MarkerState in holders) {
            if (!activeTimers.containsKey(holder.type)) {
                autoHideHolder(holder)
            }
        }
    }

    fun onControlsShown() {
        controlsVisible = true

        // With the controls showing, pending auto-hides are dropped, so those buttons stay up.
        cancelAllTimers()
        showPendingHolders()
    }

    fun onPositionChanged(positionMs: Long) {
        updateForTime(positionMs)
    }

    private fun hideHolderGone(holder: MarkerState) {
        // GONE marks a holder whose range was left, unlike INVISIBLE, so showHolder knows to start
        // a fresh timer.
        setHolderState(holder, MarkerButtonState.GONE)
    }

    // Hides the marker after 5 seconds unless the player controls are showing by then
    private fun scheduleAutoRemove(markerType: MarkerType) {
        // The task waits on a shared timer thread, then its work runs on the main thread.
        activeTimers.remove(markerType)?.cancel()
        activeTimers[markerType] = autoHideTimer.schedule(5000L) {
            val task = this
            // The identity check drops a stale callback whose task was replaced or cleared after
            // it had already been posted, which cancel cannot stop.
            mainHandler.post {
                if (activeTimers[markerType] === task) {
                    if (!controlsVisible) {
                        autoHideHolder(findHolder(markerType))
                    }
                    // With the entry gone, a later onControlsHidden hides this holder at once.
                    activeTimers.remove(markerType)
                }
            }
        }
    }

    private fun setHolderState(holder: MarkerState, buttonState: MarkerButtonState) {
        holder.setButtonState(buttonState)
        notifyListener(holder)
    }

    private fun showHolder(holder: MarkerState) {
        when {
            // A first appearance shows even with the controls hidden, relying on the timer to hide
            // it.
            holder.isGone -> {
                scheduleAutoRemove(holder.type)
                setHolderState(holder, MarkerButtonState.VISIBLE)
            }
            // Re-showing an INVISIBLE holder starts no timer.
            controlsVisible -> {
                setHolderState(holder, MarkerButtonState.VISIBLE)
            }
            else -> {
                Logger4.log("MarkerManager", "Player controls invisible, don't show skip button")
            }
        }
    }

    private fun showPendingHolders() {
        for (holder: MarkerState in holders) {
            // GONE holders wait until the position enters their range again.
            if (holder.isInvisible) {
                showHolder(holder)
            }
        }
    }

    fun updateForTime(positionMs: Long) {
        for (holder: MarkerState in holders) {
            when {
                // A holder in range that is GONE becomes VISIBLE; one out of range that is VISIBLE
                // becomes GONE; an INVISIBLE holder out of range is left as it is.
                holder.containsProgress(positionMs) -> {
                    if (!holder.isVisible) {
                        showHolder(holder)
                    }
                }
                holder.isVisible -> hideHolderGone(holder)
            }
        }
    }
}
