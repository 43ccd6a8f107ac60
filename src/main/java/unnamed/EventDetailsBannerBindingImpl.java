/*
 * Binding for the event details banner with no fields of its own; its constructor only forwards
 * both arguments to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/event_details_banner.xml. */
public class EventDetailsBannerBindingImpl extends SimpleViewBinding {
    public EventDetailsBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
