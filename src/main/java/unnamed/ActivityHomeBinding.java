/*
 * Holds the home host's views and three bound values: a theme, the profiles and the application.
 * The constructor looks up the toolbar, background image and bottom menu, and wraps the loading
 * include in its own SimpleViewBinding. Each setter stores its value and then calls rebind.
 * applyBindings reads only the theme; the profiles and application are kept for their getters.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.uc.android.customcontrolls.EonToolbar;
import com.uc.android.navigation.BottomMenuNavigation;
import com.ug.eon.android.R;

/**
 * Binding of layout/activity_home.xml: the home host: toolbar, nav host, search overlay, loading overlay and bottom menu.
 */
public class ActivityHomeBinding extends SimpleViewBinding {
    public final EonToolbar eonToolbar;
    public final ImageView ivTransparentBackground;
    public final BottomMenuNavigation bottomMenu;
    public final SimpleViewBinding layoutLoading;
    protected ThemeHolder themeHelper;
    protected ProfilesModel profiles;
    protected UcApplication appSettings;

    public ActivityHomeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.eonToolbar = root.findViewById(R.id.eonToolbar);
        this.ivTransparentBackground = root.findViewById(R.id.ivTransparentBackground);
        this.bottomMenu = root.findViewById(R.id.bottomMenu);
        // The loading include is bound with itself as root, so its views are reached through
        // layoutLoading rather than this binding.
        this.layoutLoading = SimpleViewBinding.bind(root.findViewById(R.id.layoutLoading));
    }

    public static ActivityHomeBinding bind(View view) {
        return new ActivityHomeBinding(null, view);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.activity_home, parent, attachToParent));
    }

    public void setThemeHelper(ThemeHolder themeHelper) {
        this.themeHelper = themeHelper;
        rebind();
    }

    public ThemeHolder getThemeHelper() {
        return themeHelper;
    }

    public void setProfiles(ProfilesModel profiles) {
        this.profiles = profiles;
        rebind();
    }

    public ProfilesModel getProfiles() {
        return profiles;
    }

    public void setAppSettings(UcApplication appSettings) {
        this.appSettings = appSettings;
        rebind();
    }

    public UcApplication getAppSettings() {
        return appSettings;
    }

    @Override
    protected void applyBindings() {
        // Until a theme is set, the root keeps whatever background the layout gives it.
        if (themeHelper != null) {
            getRoot().setBackgroundColor(themeHelper.resolveColorRes(R.string.backgroundPage));
        }
    }
}
