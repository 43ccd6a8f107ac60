/*
 * Runs after the repository accepts a watched change: it stores the flag on the fragment's asset,
 * animates the progress bar from its current value to 100 or 0 over 700 ms, refreshes the watched
 * button and posts a watch event. Errors leave everything unchanged.
 */
package unnamed;

import android.animation.ObjectAnimator;

class WatchedUpdateCallback extends ResultCallback2<Long> {
    final VodTitleDetailsFragment fragment;
    final boolean                 watched;

    WatchedUpdateCallback(VodTitleDetailsFragment frag, boolean watched) {
        fragment = frag;
        this.watched = watched;
    }

    @Override
    public void onSuccess(Long data) {
        fragment.vodAsset.setWatched(watched);
        ObjectAnimator animation = ObjectAnimator.ofInt(
                fragment.progressBar, "progress",
                fragment.progressBar.getProgress(), watched ? 100 : 0 );
        animation.setDuration(700); // 0.7 second
        animation.addListener(new WatchedAnimationListener(this));
        animation.start();
        fragment.updateWatchedButton();
        fragment.postWatchEvent(fragment.vodAsset);
    }

    @Override
    public void onError(ApiError error) {

    }
}
