/*
 * Forwards to PopupWindowEditAvatarBinding, so its theme, wide-layout and popup setters and their
 * header and side-image visibility rules apply unchanged.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/popup_window_edit_avatar.xml. */
public class PopupWindowEditAvatarBindingImpl extends PopupWindowEditAvatarBinding {
    public PopupWindowEditAvatarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
