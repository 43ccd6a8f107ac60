/*
 * Resolves every view of the VOD host layout once in the constructor and keeps three bound
 * variables. The included no-internet and passive-mode panels are each wrapped in their own
 * SimpleViewBinding. Each setter stores its value and calls rebind(). applyBindings uses only the
 * theme, painting the root with its backgroundPage colour. bind wraps an already inflated view
 * with a null component, and inflate inflates the layout before binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.uc.android.customcontrolls.EonToolbar;
import com.uc.android.navigation.BottomMenuNavigation;
import com.ug.eon.android.R;

/**
 * Binding of layout/activity_vod.xml: the VOD host: toolbar, nav host container, passive-mode and no-internet panels, bottom menu.
 */
public class ActivityVodBinding extends SimpleViewBinding {
    public final EonToolbar eonToolbar;
    public final ImageView ivTransparentBackground;
    public final BottomMenuNavigation menuBottom;
    public final FrameLayout navHostContainer;
    public final SimpleViewBinding noInternetLayout;
    public final SimpleViewBinding passiveModeLayout;
    protected ThemeHolder theme;
    protected GuideViewModel viewModel;
    protected boolean settingsEnabled;

    public ActivityVodBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Each id is looked up once; findViewById yields null for an id the layout lacks, and the
        // final field then keeps that null.
        this.eonToolbar = root.findViewById(R.id.eonToolbar);
        this.ivTransparentBackground = root.findViewById(R.id.ivTransparentBackground);
        this.menuBottom = root.findViewById(R.id.menuBottom);
        this.navHostContainer = root.findViewById(R.id.navHostContainer);
        // Each included panel is found by its id inside this layout, and its binding is built over
        // that panel's root view rather than the whole screen.
        this.noInternetLayout = SimpleViewBinding.bind(root.findViewById(R.id.noInternetLayout));
        this.passiveModeLayout = SimpleViewBinding.bind(root.findViewById(R.id.passiveModeLayout));
    }

    public static ActivityVodBinding bind(View view) {
        return new ActivityVodBinding(null, view);
    }

    public static ActivityVodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.activity_vod, parent, attachToParent));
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

    public void setSettingsEnabled(boolean settingsEnabled) {
        this.settingsEnabled = settingsEnabled;
        rebind();
    }

    public boolean getSettingsEnabled() {
        return settingsEnabled;
    }

    @Override
    protected void applyBindings() {
        // With no theme set, the layout's own background stays; viewModel and settingsEnabled do
        // not change what is applied here.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
    }
}
