/*
 * Binding for the event details toolbar, adding nothing to SimpleViewBinding; its constructor only
 * forwards both arguments upward.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/event_details_toolbar.xml. */
public class EventDetailsToolbarBindingImpl extends SimpleViewBinding {
    public EventDetailsToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
