/*
 * Binding for the event details rating block with no fields of its own; its constructor only
 * forwards both arguments upward.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/event_details_rating.xml. */
public class EventDetailsRatingBindingImpl extends SimpleViewBinding {
    public EventDetailsRatingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
