/*
 * Only a constructor that forwards the binding component and root view to SimpleViewBinding;
 * nothing beyond the inherited binding is added here.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/popup_window_vod_selections.xml. */
public class PopupWindowVodSelectionsBindingImpl extends SimpleViewBinding {
    public PopupWindowVodSelectionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
