/*
 * Binding for the next-episode list item layout that adds nothing of its own; the component and
 * root view pass straight to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/next_episode_adapter_item.xml. */
public class NextEpisodeAdapterItemBindingImpl extends SimpleViewBinding {
    public NextEpisodeAdapterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
