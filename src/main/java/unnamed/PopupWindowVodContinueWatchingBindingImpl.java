/*
 * Only a constructor that forwards the binding component and root view to SimpleViewBinding,
 * adding nothing beyond the inherited binding for this popup.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/popup_window_vod_continue_watching.xml. */
public class PopupWindowVodContinueWatchingBindingImpl extends SimpleViewBinding {
    public PopupWindowVodContinueWatchingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
