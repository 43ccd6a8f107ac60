/*
 * Holds the old home screen's bottom navigation and header logo, plus a ThemeHelper and a
 * GuideViewModel. Each setter stores its value and then calls rebind. applyBindings checks the two
 * values separately, so either can be set first: the theme colours the root and the navigation
 * bar, and the view model chooses the logo.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.uc.android.navigation.BottomMenuNavigation;
import com.ug.eon.android.R;

/**
 * Binding of layout/activity_home_screen.xml: the old home screen; the theme colours the page and the navigation bar,
 * and the view model's kids mode picks the toolbar's logo.
 */
public class ActivityHomeScreenBinding extends SimpleViewBinding {
    public final BottomMenuNavigation bottomNavigation;
    public final ImageView iconHeaderLogo;
    protected ThemeHelper themeHelper;
    protected GuideViewModel viewModel;

    public ActivityHomeScreenBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The field is named bottomNavigation, but the lookup uses the layout id menuBottom.
        this.bottomNavigation = root.findViewById(R.id.menuBottom);
        this.iconHeaderLogo = root.findViewById(R.id.icon_header_logo);
    }

    public static ActivityHomeScreenBinding bind(View view) {
        return new ActivityHomeScreenBinding(null, view);
    }

    public static ActivityHomeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.activity_home_screen, parent, attachToParent));
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
        rebind();
    }

    public ThemeHelper getThemeHelper() {
        return themeHelper;
    }

    public void setViewModel(GuideViewModel viewModel) {
        this.viewModel = viewModel;
        rebind();
    }

    public GuideViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void applyBindings() {
        if (themeHelper != null) {
            getRoot().setBackgroundColor(themeHelper.resolveColorRes(R.string.backgroundPage));
            bottomNavigation.setBackgroundColor(themeHelper.resolveColorRes(R.string.backgroundNav));
        }
        if (viewModel != null) {
            // Kids mode shows eon_logo_kids, otherwise eon_logo_android. isKidsMode is read only
            // when applyBindings runs, so a later change of mode shows only after the next rebind.
            iconHeaderLogo.setImageResource(viewModel.isKidsMode() ? R.drawable.eon_logo_kids : R.drawable.eon_logo_android);
        }
    }
}
