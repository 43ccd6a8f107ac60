/*
 * Binding for the event details action buttons, with no fields of its own; the constructor only
 * hands both arguments to SimpleViewBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/event_details_action_buttons.xml. */
public class EventDetailsActionButtonsBindingImpl extends SimpleViewBinding {
    public EventDetailsActionButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
