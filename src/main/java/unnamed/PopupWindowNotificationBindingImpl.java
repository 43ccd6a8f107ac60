/*
 * Only a constructor that forwards the binding component and root view to SimpleViewBinding;
 * nothing beyond the inherited binding is added here.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/popup_window_notification.xml. */
public class PopupWindowNotificationBindingImpl extends SimpleViewBinding {
    public PopupWindowNotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
