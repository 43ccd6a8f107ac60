/*
 * Wraps the on-demand screen and looks up its bottom menu once. The theme, view model and
 * restricted flag are stored by setters that each call rebind, and applyBindings then applies the
 * values it uses.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.uc.android.navigation.BottomMenuNavigation;
import com.ug.eon.android.R;

/**
 * Binding of layout/activity_on_demand.xml: the on-demand screen with its bottom menu.
 */
public class DataBindingBase extends SimpleViewBinding {
    public final BottomMenuNavigation bottomNavigation;
    protected ThemeHolder theme;
    protected GuideViewModel viewModel;
    protected boolean restricted;

    public DataBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.bottomNavigation = root.findViewById(R.id.menuBottom);
    }

    public static DataBindingBase bind(View view) {
        return new DataBindingBase(null, view);
    }

    public static DataBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.activity_on_demand, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setViewModel(GuideViewModel viewModel) {
        this.viewModel = viewModel;
        rebind();
    }

    public GuideViewModel getViewModel() {
        return viewModel;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
        rebind();
    }

    public boolean getRestricted() {
        return restricted;
    }

    @Override
    protected void applyBindings() {
        // Only the theme is read here. With a theme set, the root's background becomes the page
        // colour resolved from the backgroundPage key; without one, the background is left
        // unchanged.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
    }
}
