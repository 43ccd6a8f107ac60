/*
 * Turns raw touch events into swipe, tap, double-tap and pinch callbacks. Every event goes to the
 * ScaleGestureDetector first; while a scale is in progress, and for 500 ms after it, events are
 * kept from the GestureDetector so a pinch does not also register as a swipe or tap.
 * GestureListener classifies flings against the distance, velocity and edge thresholds in the
 * companion, and ScaleListener reports the direction of the last scale step when a pinch ends. The
 * callback is optional; with a null callback, gestures are still consumed.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.abs

open class SwipeGestureListener(context : Context, val callback: SwipeCallback?) : View.OnTouchListener {

    private val gestureDetector : GestureDetector = GestureDetector(context, GestureListener())
    private val scaleDetector : ScaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
    /**
     * Time in milliseconds of the last event seen during a scale; starting at 0 means the 500 ms
     * wait is already over for the first touches.
     */
    private var lastScaleTime: Long = 0

    public interface SwipeCallback {
        public fun onSwipeLeft()

        public fun onSwipeRight()

        public fun onSwipeUp()

        public fun onSwipeDown()

        public fun onSingleTap()

        public fun onDoubleTap(e: MotionEvent?)

        public fun onScaleUp()

        public fun onScaleDown()

    }
    // Implement onTouchListener
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The scale detector sees every event, even during the post-scale wait, so it can follow
        // pinches without gaps.
        scaleDetector.onTouchEvent(event)
        val inProgress = scaleDetector.isInProgress

        // If there is a scale in progress set scale time to current time
        // this enables us to wait a certain amount of time(here 500 ms) after scale has been performed
        // So that we can reduce accidental touch like behaviours caused by scaling
        if (inProgress)
            lastScaleTime = System.currentTimeMillis()

        // Example: with the last scale at t=1000, an event at t=1400 returns inProgress without
        // gesture handling, while one at t=1501 reaches the GestureDetector.
        return if(System.currentTimeMillis() - lastScaleTime > 500)
            gestureDetector.onTouchEvent(event)
        else
            inProgress
    }

    // Define the gesture sensitivity constants.
    companion object {
        /**
         * The thresholds are converted from dp to pixels once, when the companion is initialized.
         */
        private val minDistance: Float = ScreenUtils.dpToPx(100.0f)
        private val minVelocity = ScreenUtils.dpToPx(500.0f)
        private val edgeMargin = ScreenUtils.dpToPx(50.0f) // Margin from edge to ignore gestures
    }

    inner class GestureListener: GestureDetector.SimpleOnGestureListener() {
        /**
         * Returns false for flings that start near an edge or match no direction, and true
         * otherwise, including when an exception is caught and logged.
         */
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val screenScaleDetector = scaleDetector

            Log.d("IS_IN_PROGRESS",screenScaleDetector.isInProgress.toString() + "--")
            try {
                // Positive diffY means downward and positive diffX rightward, since screen
                // coordinates grow that way.
                val diffY: Float = e2.y - e1.y
                val diffX: Float = e2.x - e1.x

                // Ignore gestures that start within the edge margin bounds of the screen.
                if (isOutsideEdges(e1.x, e1.y)) return false

                // Horizontal directions are checked first; each test needs its axis strictly
                // dominant, so a fling with equal |diffX| and |diffY| matches none.
                if (isSwipeLeft(diffX, diffY, velocityX)) {
                    callback?.onSwipeLeft()
                } else if (isSwipeRight(diffX, diffY, velocityX)) {
                    callback?.onSwipeRight()
                } else if (isSwipeUp(diffX, diffY, velocityY)) {
                    callback?.onSwipeUp()
                } else if (isSwipeDown(diffX, diffY, velocityY)) {
                    callback?.onSwipeDown()
                } else{
                    return false
                }
            } catch (e: Exception) {
                Logger4.e(e)
            }
            return true
        }

        /**
         * Returning true from onDown lets the GestureDetector go on to deliver fling and tap
         * events for this gesture.
         */
        override fun onDown(e: MotionEvent): Boolean = true

        fun isSwipeRight(diffX: Float, diffY : Float, velocityX: Float): Boolean = isHorizontalSwipe(diffX, diffY, velocityX) && diffX > 0

        fun isSwipeLeft(diffX: Float, diffY : Float, velocityX: Float): Boolean = isHorizontalSwipe(diffX, diffY, velocityX) && diffX < 0

        fun isSwipeUp(diffX: Float, diffY : Float, velocityY: Float): Boolean = isVerticalSwipe(diffX, diffY, velocityY) && diffY < 0

        fun isSwipeDown(diffX: Float, diffY : Float, velocityY: Float): Boolean = isVerticalSwipe(diffX, diffY, velocityY) && diffY > 0

        /**
         * Example: if minDistance were 200 px and minVelocity 1000 px/s, a fling with diffX=-250,
         * diffY=40 and velocityX=-1200 is horizontal, and diffX<0 makes it a left swipe.
         */
        fun isHorizontalSwipe(diffX: Float, diffY : Float, velocityX: Float): Boolean
                = abs(diffX) > abs(diffY) && abs(diffX) > minDistance && abs(velocityX) > minVelocity

        fun isVerticalSwipe(diffX: Float, diffY : Float, velocityY: Float): Boolean
                = abs(diffY) > abs(diffX) && abs(diffY) > minDistance && abs(velocityY) > minVelocity

        /**
         * Example: on a 1080 px wide screen with a 100 px margin, x=50 or x=1000 counts as near an
         * edge.
         */
        fun isOutsideEdges(x: Float, y: Float): Boolean {
            val screenWidth = ScreenUtils.screenWidth()
            val screenHeight = ScreenUtils.screenHeight()

            // true when the point lies within edgeMargin of any screen edge
            return x > screenWidth - edgeMargin || x < edgeMargin ||
                    y > screenHeight - edgeMargin || y < edgeMargin
        }

        // handle single tap
        override fun onSingleTapUp(e: MotionEvent) : Boolean {
            // onSingleTapUp is not held back to rule out a double tap, so the first tap of a
            // double tap also triggers onSingleTap.
            callback?.onSingleTap()
            return true
        }

        // handle double tap
        override fun onDoubleTap(e: MotionEvent): Boolean {
            callback?.onDoubleTap(e)
            return true
        }
    }

    inner class ScaleListener: ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * detector.scaleFactor is the change since the previous scale event, so only the last step
         * decides up or down; exactly 1.0 reports scale down, and the value is not reset between
         * pinches.
         */
        private var currentScaleFactor = 0f
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            this.currentScaleFactor = detector.scaleFactor
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            if (currentScaleFactor > 1.0f)
                callback?.onScaleUp()
            else
                callback?.onScaleDown()

        }
    }

}
