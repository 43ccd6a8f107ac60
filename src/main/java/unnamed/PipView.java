/*
 * Builds the floating window by hand in attachTo: a black FrameLayout holding the moved-in video
 * surface, a control row at the top end and a progress bar at the bottom, added to WindowManager
 * as an overlay half the screen wide at 16:9. Each control reports to the callback, and mute first
 * flips its own state and glyph. Progress is kept in milliseconds as currentProgress against
 * maxProgress, and refresh assumes one second has passed per call. The show methods switch the
 * play/pause label and whether refresh advances. detach removes the window, while hide only makes
 * it GONE.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The floating player window shown over other apps: the video surface with a progress bar and
 * play/pause, mute, full-screen and close controls. It can be dragged around the screen. The
 * progress moves on by one second on each {@link #refresh()} while playing.
 */
public class PipView {

    /**
     * Labels for the play/pause control: showPlaying sets PAUSE, showPaused sets PLAY, and loading
     * and error get their own.
     */
    private static final String PLAY = "\u25B6";
    private static final String PAUSE = "\u275A\u275A";
    private static final String LOADING = "\u2026";
    private static final String ERROR = "!";

    private final Context context;
    private final PipCallback callback;
    private final WindowManager windowManager;
    /**
     * Null until the first attachTo; the window, its params and the controls are built again on
     * every attach.
     */
    private FrameLayout window;
    private WindowManager.LayoutParams windowParams;
    private ProgressBar progressBar;
    private TextView playPauseButton;
    private TextView muteButton;
    /**
     * Both are in milliseconds. A maxProgress of 0 or less means the duration is unknown, which
     * keeps the bar at 0 and lets refresh advance with no upper bound.
     */
    private long maxProgress;
    private long currentProgress;
    /**
     * These start values match the PAUSE label and the first mute glyph that the controls are
     * created with.
     */
    private boolean playing = true;
    private boolean muted = true;

    public PipView(Context context, PipCallback callback) {
        this.context = context;
        this.callback = callback;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Shows the window with the given video surface in it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void attachTo(SurfaceView surfaceView) {
        // Removes a window left from an earlier attach, so re-attaching does not add a second one.
        detach();
        ViewParent parent = surfaceView.getParent();
        // A view can have only one parent, so addView below would throw if the surface still sat
        // in its old one.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(surfaceView);
        }
        // The window is half the screen width and 9/16 of that high: a 1080 px wide screen gives
        // 540 x 303 px, with integer division dropping the .75.
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        window = new FrameLayout(context);
        window.setBackgroundColor(Color.BLACK);
        window.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        playPauseButton = addButton(controls, PAUSE, v -> callback.onPlayPauseClicked());
        // The mute state lives here: each click flips muted, swaps between the two glyphs and
        // reports the new value.
        muteButton = addButton(controls, "\uD83D\uDD07", v -> {
            muted = !muted;
            muteButton.setText(muted ? "\uD83D\uDD07" : "\uD83D\uDD0A");
            callback.onMuteChanged(muted);
        });
        addButton(controls, "\u2922", v -> callback.onBackPressed());
        addButton(controls, "\u2715", v -> callback.onPipClosed());
        window.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        // The bar runs from 0 to 1000, so updateProgressBar gives per-mille steps whatever the
        // stream length.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(1000);
        window.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        updateProgressBar();

        // TYPE_APPLICATION_OVERLAY is required from Android O on, and TYPE_PHONE is the older
        // overlay type.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE sends key input to whatever is behind the window, while the window
        // still receives touches.
        windowParams = new WindowManager.LayoutParams(width, width * 9 / 16, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Top-start gravity makes x and y offsets from the top-left corner, which DragListener
        // edits.
        windowParams.gravity = Gravity.TOP | Gravity.START;
        window.setOnTouchListener(new DragListener());
        windowManager.addView(window, windowParams);
    }

    private TextView addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(18);
        // Converts 8 dp to pixels, so at density 2.0 each side gets 16 px; setTextSize(18) is in
        // sp.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        parent.addView(button);
        return button;
    }

    /**
     * Removes the window; the surface stays in it until the caller takes it out.
     */
    public void detach() {
        // The isAttachedToWindow check keeps removeView from being called for a window that was
        // never added or was already removed.
        if (window != null && window.isAttachedToWindow()) {
            windowManager.removeView(window);
        }
    }

    public void hide() {
        if (window != null) {
            window.setVisibility(View.GONE);
        }
    }

    public void setMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress;
        updateProgressBar();
    }

    public void setCurrentProgress(long progress) {
        this.currentProgress = progress;
        updateProgressBar();
    }

    public int getProgress() {
        return (int) currentProgress;
    }

    /**
     * One second of playback has passed.
     */
    public void refresh() {
        if (playing) {
            // Adds one second, capped at maxProgress, or at Long.MAX_VALUE when no duration is
            // known: at 119500 of 120000 ms the result is 120000. Paused, loading and error states
            // set playing to false, so progress holds.
            currentProgress = Math.min(currentProgress + 1000, maxProgress > 0 ? maxProgress : Long.MAX_VALUE);
            updateProgressBar();
        }
    }

    public void showPlaying() {
        playing = true;
        setButton(PAUSE);
    }

    public void showPaused() {
        playing = false;
        setButton(PLAY);
    }

    public void showLoading() {
        // Loading and error count as not playing, so refresh stops advancing until showPlaying.
        playing = false;
        setButton(LOADING);
    }

    public void showError() {
        playing = false;
        setButton(ERROR);
    }

    private void setButton(String text) {
        // Null before the first attachTo, even though state may already be reported by then.
        if (playPauseButton != null) {
            playPauseButton.setText(text);
        }
    }

    private void updateProgressBar() {
        if (progressBar != null) {
            // Scales progress to the bar's 0..1000 range: 30000 of 120000 ms gives 250.
            progressBar.setProgress(maxProgress > 0 ? (int) (currentProgress * 1000 / maxProgress) : 0);
        }
    }

    /**
     * Moves the window by how far the finger has travelled since ACTION_DOWN. Raw screen
     * coordinates are used because the window moves under the finger, which would shift
     * view-relative ones. Touches that the buttons consume do not reach this listener.
     */
    private final class DragListener implements View.OnTouchListener {
        private float downX;
        private float downY;
        private int startX;
        private int startY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                // Records the start point and the window position; returning true is what makes
                // the following MOVE events arrive here.
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = windowParams.x;
                    startY = windowParams.y;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // For example, a down at raw (100, 200) with the window at (50, 60), followed
                    // by a move to (130, 180), puts the window at (80, 40).
                    windowParams.x = startX + (int) (event.getRawX() - downX);
                    windowParams.y = startY + (int) (event.getRawY() - downY);
                    windowManager.updateViewLayout(window, windowParams);
                    return true;
                // Up and cancel are not consumed, and the window stays where the last MOVE put it.
                default:
                    return false;
            }
        }
    }
}
