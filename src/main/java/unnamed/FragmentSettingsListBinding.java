/*
 * Binds the settings list page and holds four inputs: a ThemeHolder, a GuideViewModel, and tablet
 * and logged-in flags. Every setter stores its value and calls rebind, but applyBindings reads
 * only the theme holder, which it uses to colour the root with the page background; the other
 * three are only returned by their getters.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.ug.eon.android.R;

/**
 * Binding of layout/fragment_settings_list.xml: the settings list page.
 */
public class FragmentSettingsListBinding extends SimpleViewBinding {
    /**
     * Null until setThemeHelper runs; applyBindings does nothing while it is null.
     */
    protected ThemeHolder themeHelper;
    protected GuideViewModel viewModel;
    /**
     * Both flags stay false until their setters run.
     */
    protected boolean tabletLayout;
    protected boolean loggedIn;

    public FragmentSettingsListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentSettingsListBinding bind(View view) {
        return new FragmentSettingsListBinding(null, view);
    }

    public static FragmentSettingsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.fragment_settings_list, parent, attachToParent));
    }

    public void setThemeHelper(ThemeHolder themeHelper) {
        this.themeHelper = themeHelper;
        rebind();
    }

    public ThemeHolder getThemeHelper() {
        return themeHelper;
    }

    public void setViewModel(GuideViewModel viewModel) {
        this.viewModel = viewModel;
        rebind();
    }

    public GuideViewModel getViewModel() {
        return viewModel;
    }

    public void setTabletLayout(boolean tabletLayout) {
        this.tabletLayout = tabletLayout;
        rebind();
    }

    public boolean getTabletLayout() {
        return tabletLayout;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        rebind();
    }

    public boolean getLoggedIn() {
        return loggedIn;
    }

    @Override
    protected void applyBindings() {
        // Without a theme holder the root background is left as it was.
        if (themeHelper != null) {
            getRoot().setBackgroundColor(themeHelper.resolveColorRes(R.string.backgroundPage));
        }
    }
}
