package unnamed;

import android.view.View;

import com.ug.eon.android.R;

/**
 * Binding of layout/popup_window_edit_avatar.xml: the theme colours the header, the wide layout
 * shows the chosen avatar's body beside the grid, and the popup form shows its cancel and confirm
 * header.
 */
public class PopupWindowEditAvatarBinding extends SimpleViewBinding {
    protected ThemeHolder theme;
    protected boolean isWideLayout;
    protected boolean isPopup;

    public PopupWindowEditAvatarBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public void setIsWideLayout(boolean isWideLayout) {
        this.isWideLayout = isWideLayout;
        rebind();
    }

    public void setIsPopup(boolean isPopup) {
        this.isPopup = isPopup;
        rebind();
    }

    @Override
    protected void applyBindings() {
        View header = getRoot().findViewById(R.id.popupAvatarHeader);
        header.setVisibility(isPopup ? View.VISIBLE : View.GONE);
        getRoot().findViewById(R.id.avatarBodyImageSide).setVisibility(isWideLayout ? View.VISIBLE : View.GONE);
        if (theme != null) {
            header.setBackgroundColor(theme.resolveColorRes(R.string.backgroundPopupCardHeader));
        }
    }
}
