/*
 * Wraps the settings account row layout and paints its root with the theme's panel background
 * color. inflate inflates the layout and passes the root to bind. setTheme stores the theme and
 * requests a rebind, after which applyBindings sets the color.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/holder_settings_account.xml: the account row of the settings list.
 */
public class SettingsAccountBinding extends SimpleViewBinding {
    protected ThemeHolder theme;

    public SettingsAccountBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static SettingsAccountBinding bind(View view) {
        return new SettingsAccountBinding(null, view);
    }

    public static SettingsAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.holder_settings_account, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    @Override
    protected void applyBindings() {
        // With no theme set, the root keeps the background its layout gives it.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPanel));
        }
    }
}
