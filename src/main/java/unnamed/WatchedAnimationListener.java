/*
 * When the watched progress animation ends, sets the fragment's bar to exactly 100 or 0 through
 * setProgressBar, which also updates its content description.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class WatchedAnimationListener extends AnimatorListenerAdapter {
    private final WatchedUpdateCallback callback;

    WatchedAnimationListener(WatchedUpdateCallback watchedUpdateCallback) {
        callback = watchedUpdateCallback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.fragment.setProgressBar(callback.watched ? 100 : 0);
    }
}
