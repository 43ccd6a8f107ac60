/*
 * Touch listener that drags a floating window view and fades a second view in while it is touched.
 * The constructor clamps the starting position to the screen. ACTION_DOWN records the window
 * position and the raw touch point. ACTION_MOVE offsets the window by the finger's travel from
 * that point. ACTION_UP schedules a fade-out after five seconds.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class FloatingViewDragListener implements android.view.View.OnTouchListener {
    /**
     * Uses the main looper, so the fade-out runnable runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public int initialX;
    public int initialY;
    public int initialTouchX;
    public int initialTouchY;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public View targetView;
    public View fadeView;
    public Runnable fadeOutRunnable = () -> {
        fadeOut();
    };

    public FloatingViewDragListener(int w, int h, WindowManager.LayoutParams layoutParams, WindowManager windowManager, View targetView, View fadeView) {
        this.layoutParams = layoutParams;
        this.windowManager = windowManager;
        this.targetView = targetView;
        this.fadeView = fadeView;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        // A position past the screen edge moves back to the screen size minus the view size; for
        // example, width 1080, w 200 and x 1200 give 880. Negative values then become 0.
        if (this.layoutParams.x > widthPixels) {
            this.layoutParams.x = widthPixels - w;
        }
        if (this.layoutParams.y > heightPixels) {
            this.layoutParams.y = heightPixels - h;
        }
        if (this.layoutParams.x < 0) {
            this.layoutParams.x = 0;
        }
        if (this.layoutParams.y < 0) {
            this.layoutParams.y = 0;
        }
    }

    public final void fadeOut() {
        this.fadeView.animate().alpha(0f);
    }

    public final void fadeIn() {
        this.fadeView.animate().alpha(1f);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int rawX;
        int rawY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //remember the initial position.
                initialX = layoutParams.x;
                initialY = layoutParams.y;
                //get the touch location
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();
                initialTouchX = rawX;
                initialTouchY = rawY;
                // Cancelling a pending fade-out keeps the view visible while it is dragged.
                this.handler.removeCallbacks(fadeOutRunnable);
                fadeIn();
                return true;
            case MotionEvent.ACTION_UP:
                // Removing first leaves only one fade-out pending, so each release restarts the
                // five-second wait.
                this.handler.removeCallbacks(fadeOutRunnable);
                this.handler.postDelayed(fadeOutRunnable, 5000);
                return true;
            case MotionEvent.ACTION_MOVE:
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();
                int diffX = rawX - initialTouchX;
                int diffY = rawY - initialTouchY;
                // Example: with initialX 100 and a touch moving from 500 to 560, the window goes
                // to x 160.
                layoutParams.x = initialX + diffX;
                layoutParams.y = initialY + diffY;
                windowManager.updateViewLayout(targetView, layoutParams);
                return true;
        }
        // Other actions, such as ACTION_CANCEL, are not consumed.
        return false;
    }
}
