/*
 * Layout-specific binding class for the continue-watching screen; it adds nothing and passes the
 * binding component and root view to EpisodeContinueWatchingBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/episode_continue_watching_activity.xml. */
public class EpisodeContinueWatchingActivityBindingImpl extends EpisodeContinueWatchingBinding {
    public EpisodeContinueWatchingActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
