/*
 * Touch listener for an anchor view that, after a hold or a drag out of the view's bounds, hands
 * the rest of the gesture to a popup list. On ACTION_DOWN it schedules two delayed tasks: one at
 * the tap timeout that stops the parent from intercepting touches, and a later one that tries to
 * start forwarding. While forwarding is set, each event is translated from the anchor's
 * coordinates into the list's and dispatched to it. When the list stops handling events, the popup
 * is dismissed and forwarding is cleared. Subclasses supply the popup through show() and decide
 * through canStartForwarding whether forwarding may begin.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public abstract class TouchForwardingListener implements View.OnTouchListener,
        View.OnAttachStateChangeListener {

    /**
     * Registering for attach-state changes lets a detach reset the forwarding state; timeouts and
     * slop are read once here from the platform configuration.
     */
    public TouchForwardingListener(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // Forwarding starts halfway between the tap and the long-press timeouts.
        longPressTimeout = (tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public final View view;
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    /**
     * Scratch buffer shared by offsetToScreen and offsetToView; each call overwrites it, so it
     * carries nothing between calls.
     */
    public final int[] screenLocation = new int[2];
    /**
     * True while events are being sent to the popup; onTouch recomputes it on every event.
     */
    public boolean forwarding;
    /**
     * Id of the first pointer on ACTION_DOWN, used to follow that finger during moves and when
     * dispatching to the list; set to -1 on detach.
     */
    public int activePointerId;
    /**
     * Both runnables are created on the first ACTION_DOWN and reused for later gestures.
     */
    public Runnable disallowInterceptRunnable;
    public Runnable longPressRunnable;

    abstract public ListPopup show();

    abstract public boolean canStartForwarding();

    /**
     * Tests local coordinates against the view's size widened by slop on every side. Example: a
     * view 100 pixels wide with slop 8 accepts x from -8 up to but not including 108.
     */
    public static boolean isPointInView(View localView, float localX, float localY, float slop) {
        return localX >= -slop && localY >= -slop &&
                localX < (localView.getRight() - localView.getLeft()) + slop &&
                localY < (localView.getBottom() - localView.getTop()) + slop;
    }

    /**
     * Removes both delayed tasks so a finished or cancelled gesture cannot trigger the intercept
     * request or start forwarding later.
     */
    public final void cancelPendingCallbacks() {
        if (longPressRunnable != null) {
            view.removeCallbacks(longPressRunnable);
        }
        if (disallowInterceptRunnable != null) {
            view.removeCallbacks(disallowInterceptRunnable);
        }
    }

    /**
     * Always returns true, so in onTouch the term !dismissPopup() is false and serves only to
     * close the popup when forwarding an event fails.
     */
    public boolean dismissPopup() {
        ListPopup popup = show();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    public void startForwarding() {
        cancelPendingCallbacks();
        if (view.isEnabled() && !view.isLongClickable()) {
            if (!canStartForwarding()) {
                return;
            }

            view.getParent().requestDisallowInterceptTouchEvent(true);

            long time = SystemClock.uptimeMillis();

            // Sending ACTION_CANCEL to the anchor ends its own handling of the gesture, such as a
            // pressed state, before the popup takes over.
            MotionEvent me = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            view.onTouchEvent(me);
            me.recycle();
            forwarding = true;
        }
    }

    public final boolean forwardEventToPopup(MotionEvent event) {
        final View view = this.view;
        final ListPopup popup = show();
        if (popup == null || !popup.isShowing()) {
            return false;
        }

        final PopupListView popupList = (PopupListView) popup.getListView();
        if (popupList == null || !popupList.isShown()) {
            return false;
        }

        // Convert event to popup content coordinates.
        MotionEvent popupEvent = MotionEvent.obtainNoHistory(event);
        // Adding the anchor's screen position and then subtracting the list's turns anchor-local
        // into list-local coordinates. Example: anchor at (100, 200), list at (90, 260), touch at
        // (10, 5) gives (20, -55).
        offsetToScreen(view, popupEvent);
        offsetToView(popupList, popupEvent);

        // Dispatch event to popup.
        final boolean handled = popupList.forwardEvent(popupEvent, activePointerId);
        // The copy is recycled once dispatched; the caller's event keeps its original coordinates.
        popupEvent.recycle();

        // Always cancel forwarding when the touch stream ends.
        final int action = event.getActionMasked();
        final boolean keepForwarding =
                handled && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;

        return keepForwarding;
    }

    public final boolean checkForwardingStart(MotionEvent event) {
        final View view = this.view;
        if (!view.isEnabled()) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                cancelPendingCallbacks();
                break;
            case MotionEvent.ACTION_DOWN:
                // Index 0 is the pointer that started the gesture.
                activePointerId = event.getPointerId(0);

                if (disallowInterceptRunnable == null) {
                    disallowInterceptRunnable = new DisallowInterceptRunnable();
                }
                view.postDelayed(disallowInterceptRunnable, tapTimeout);

                if (longPressRunnable == null) {
                    longPressRunnable = new LongPressRunnable();
                }
                view.postDelayed(longPressRunnable, longPressTimeout);
                break;
            case MotionEvent.ACTION_MOVE:
                // A negative index means the tracked pointer is not in this event, and the move is
                // ignored.
                final int activePointerIndex = event.findPointerIndex(activePointerId);
                // Dragging beyond the bounds plus slop asks to start forwarding right away,
                // without waiting for the long-press task.
                if (activePointerIndex >= 0 && !isPointInView(
                        view, event.getX(activePointerIndex), event.getY(activePointerIndex),
                        touchSlop)) {
                    cancelPendingCallbacks();
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }

        return false;
    }

    public final boolean offsetToScreen(View view, MotionEvent event) {
        int[] loc = screenLocation;
        view.getLocationOnScreen(loc);
        event.offsetLocation(loc[0], loc[1]);
        return true;
    }

    public final boolean offsetToView(View view, MotionEvent event) {
        int[] loc = screenLocation;
        view.getLocationOnScreen(loc);
        event.offsetLocation(-loc[0], -loc[1]);
        return true;
    }

    @Override
    public boolean onTouch(View localView, MotionEvent event) {
        // The return is true whenever forwarding was active before or after this event, so the
        // event that ends forwarding is still consumed instead of reaching the anchor.
        boolean wasForwarding = forwarding;
        boolean wasForwarding1;
        if (wasForwarding) {
            // If the list does not handle the event, for example on ACTION_UP, dismissPopup runs
            // and forwarding becomes false.
            wasForwarding1 = forwardEventToPopup(event) || !dismissPopup();
        } else {
            // Forwarding starts here only on a drag out of bounds that the subclass allows; starts
            // after a hold come from LongPressRunnable instead.
            wasForwarding1 = checkForwardingStart(event) && canStartForwarding();
            if (wasForwarding1) {
                // Make sure we cancel any ongoing source event stream.
                final long time = SystemClock.uptimeMillis();
                final MotionEvent cancel = MotionEvent.obtain(time, time,
                        MotionEvent.ACTION_CANCEL, 0, 0, 0);
                view.onTouchEvent(cancel);
                cancel.recycle();
            }
        }

        forwarding = wasForwarding1;
        return wasForwarding1 || wasForwarding;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detaching ends any forwarding and forgets the tracked pointer so the next gesture starts
        // fresh.
        forwarding = false;
        activePointerId = -1;

        if (disallowInterceptRunnable != null) {
            view.removeCallbacks(disallowInterceptRunnable);
        }
    }

    /**
     * Inner, non-static classes so the delayed tasks can reach the anchor view and
     * startForwarding.
     */
    public class DisallowInterceptRunnable implements Runnable {

        @Override
        public void run() {
            // The parent may be null if the view was detached before the delay elapsed.
            final ViewParent parent = view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    public class LongPressRunnable implements Runnable {

        @Override
        public void run() {
            startForwarding();
        }
    }
}
