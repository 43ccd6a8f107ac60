package unnamed;

import android.graphics.drawable.Drawable;

/** A class providing empty implementation of {@link Target2}. */
@Deprecated
public abstract class EmptyTarget<Z> implements Target2<Z> {
    /**
     * Every callback is a no-op, so subclasses override only what they need. Target2 methods not
     * listed here stay abstract.
     */
    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Do nothing.
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Do nothing.
    }

    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }


}
