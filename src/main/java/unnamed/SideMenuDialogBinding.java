/*
 * Wraps the side menu dialog layout, holding a theme and a tablet flag as binding variables. Each
 * setter stores its value and requests a rebind. applyBindings then paints the root with the
 * theme's panel background color.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/side_menu_dialog.xml: the favourite-list name dialog of the side menu.
 */
public class SideMenuDialogBinding extends SimpleViewBinding {
    protected ThemeHolder theme;
    protected boolean tablet;

    public SideMenuDialogBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Wraps an existing view with no binding component.
     */
    public static SideMenuDialogBinding bind(View view) {
        return new SideMenuDialogBinding(null, view);
    }

    public static SideMenuDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.side_menu_dialog, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setTablet(boolean tablet) {
        this.tablet = tablet;
        rebind();
    }

    public boolean getTablet() {
        return tablet;
    }

    @Override
    protected void applyBindings() {
        // Without a theme, the root keeps its layout background.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPanel));
        }
    }
}
