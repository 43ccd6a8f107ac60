/*
 * Finds the bottom menu in the root at construction and holds a theme helper and a guide view
 * model. Each setter stores its value and calls rebind(), and applyBindings colours the root
 * background with the helper's backgroundPage colour. The static bind wraps an inflated view with
 * a null component, while inflate inflates the layout before binding it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.uc.android.navigation.BottomMenuNavigation;
import com.ug.eon.android.R;

/**
 * Binding of layout/activity_settings.xml: the settings screen with its bottom menu.
 */
public class ActivitySettingsBinding extends SimpleViewBinding {
    public final BottomMenuNavigation bottomNavigation;
    protected ThemeHelper themeHelper;
    protected GuideViewModel guideViewModel;

    public ActivitySettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Looked up once; if the layout has no menuBottom, this final field stays null.
        this.bottomNavigation = root.findViewById(R.id.menuBottom);
    }

    public static ActivitySettingsBinding bind(View view) {
        return new ActivitySettingsBinding(null, view);
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.activity_settings, parent, attachToParent));
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
        rebind();
    }

    public ThemeHelper getThemeHelper() {
        return themeHelper;
    }

    public void setGuideViewModel(GuideViewModel guideViewModel) {
        this.guideViewModel = guideViewModel;
        rebind();
    }

    public GuideViewModel getGuideViewModel() {
        return guideViewModel;
    }

    @Override
    protected void applyBindings() {
        // With no helper set, the background stays as the layout defines it; the guide view model
        // plays no part in what is applied here.
        if (themeHelper != null) {
            getRoot().setBackgroundColor(themeHelper.resolveColorRes(R.string.backgroundPage));
        }
    }
}
