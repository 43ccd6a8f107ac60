/*
 * Only a constructor that forwards the binding component and root view to AvatarTooltipBinding, so
 * all binding logic is inherited from it.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding that com.uc.android.DataBinderMapperImpl builds for layout/popup_toolbar_avatar_tooltip.xml. */
public class PopupToolbarAvatarTooltipBindingImpl extends AvatarTooltipBinding {
    public PopupToolbarAvatarTooltipBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
