package unnamed;

import android.view.MotionEvent;

/**
 * A SwipeGestureListener callback that ignores every gesture; screens override the ones they use.
 */
public abstract class GestureListener implements SwipeGestureListener.SwipeCallback {
    @Override
    public void onSwipeLeft() {
    }

    @Override
    public void onSwipeRight() {
    }

    @Override
    public void onSwipeUp() {
    }

    @Override
    public void onSwipeDown() {
    }

    @Override
    public void onSingleTap() {
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
    }

    @Override
    public void onScaleUp() {
    }

    @Override
    public void onScaleDown() {
    }
}
