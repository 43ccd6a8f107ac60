package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Touch handling of the home banner overlay: every event goes to Callback.onTouch, and a single
 * tap (a touch that did not scroll) also goes to Callback.onTap.
 */
class BannerTouchListener(context: Context, private val callback: Callback) : View.OnTouchListener {

    interface Callback {
        fun onTap(motionEvent: MotionEvent)

        fun onTouch(motionEvent: MotionEvent)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            callback.onTap(e)
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(motionEvent)
        callback.onTouch(motionEvent)
        return true
    }
}
