/*
 * Binding for the event details sport mode layout, adding nothing to SimpleViewBinding; its
 * constructor only forwards the component and root view.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/event_details_sport_mode_layout.xml. */
public class EventDetailsSportModeLayoutBindingImpl extends SimpleViewBinding {
    public EventDetailsSportModeLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
