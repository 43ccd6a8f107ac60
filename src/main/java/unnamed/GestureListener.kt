package unnamed

import android.view.MotionEvent

/**
 * SwipeGestureListener callback that ignores every gesture; subclasses override the ones they use.
 */
open class GestureListener : SwipeGestureListener.SwipeCallback {
    override fun onSwipeLeft() {}
    override fun onSwipeRight() {}
    override fun onSwipeUp() {}
    override fun onSwipeDown() {}
    override fun onSingleTap() {}
    override fun onDoubleTap(e: MotionEvent?) {}
    override fun onScaleUp() {}
    override fun onScaleDown() {}
}
