/*
 * Wraps one favourite-list row of the side menu, holding a ThemeHolder named viewModel and a
 * GuideViewModel named menuConfig as variables. Each setter stores its value and requests a rebind
 * through the base class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/side_menu_row.xml: one favourite-list row of the side menu.
 */
public class SideMenuRowBinding extends SimpleViewBinding {
    protected ThemeHolder viewModel;
    protected GuideViewModel menuConfig;

    public SideMenuRowBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static SideMenuRowBinding bind(View view) {
        return new SideMenuRowBinding(null, view);
    }

    /**
     * Passes the side menu row layout to the base inflate helper and wraps the resulting root with
     * bind.
     */
    public static SideMenuRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.side_menu_row, parent, attachToParent));
    }

    public void setViewModel(ThemeHolder viewModel) {
        this.viewModel = viewModel;
        rebind();
    }

    public ThemeHolder getViewModel() {
        return viewModel;
    }

    public void setMenuConfig(GuideViewModel menuConfig) {
        this.menuConfig = menuConfig;
        rebind();
    }

    public GuideViewModel getMenuConfig() {
        return menuConfig;
    }
}
