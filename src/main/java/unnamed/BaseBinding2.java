/*
 * Wraps the inflated My Library layout. The constructor looks up each child view once and wraps
 * the header and passive panel in their own bindings. Each setter stores one layout variable and
 * calls the base rebind. applyBindings is the override where stored values reach the views, and it
 * reads only the theme, which paints the root with the page background. The two factories differ
 * only in whether the layout is inflated first.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewpager2.widget.ViewPager2;
import com.uc.android.customcontrolls.UcTabLayout;
import com.uc.android.navigation.BottomMenuNavigation;
import com.uc.android.view.BackActionTitledToolbar;
import com.uc.android.view.UcSimpleActionToolbar;
import com.ug.eon.android.R;

/**
 * Binding of layout/activity_my_library.xml: the My Library screen: header, edit toolbar, series title bar, tabs over a pager, search overlay, passive-mode panel, bottom menu.
 */
public class BaseBinding2 extends SimpleViewBinding {
    public final UcSimpleActionToolbar toolbar;
    public final BackActionTitledToolbar seriesTitleBar;
    public final View tabBackground;
    public final UcTabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final ImageView overlay;
    public final BottomMenuNavigation bottomMenu;
    public final ItemLibraryHeaderBinding header;
    public final SimpleViewBinding passiveView;
    protected ThemeHolder theme;
    protected StringResources userSession;
    protected GuideViewModel viewModel;
    protected boolean signedIn;

    public BaseBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.seriesTitleBar = root.findViewById(R.id.seriesTitleBar);
        this.tabBackground = root.findViewById(R.id.tabBackground);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.viewPager = root.findViewById(R.id.viewPager);
        this.overlay = root.findViewById(R.id.overlay);
        this.bottomMenu = root.findViewById(R.id.menuBottom);
        // The header and passive panel are nested bindings, so their inner views are reached
        // through these fields, not through this class.
        this.header = ItemLibraryHeaderBinding.bind(root.findViewById(R.id.header));
        this.passiveView = SimpleViewBinding.bind(root.findViewById(R.id.passiveView));
    }

    public static BaseBinding2 bind(View view) {
        // Passes no binding component. Each field is looked up in the given view, so an id absent
        // from it leaves that field null.
        return new BaseBinding2(null, view);
    }

    public static BaseBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.activity_my_library, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setUserSession(StringResources userSession) {
        this.userSession = userSession;
        rebind();
    }

    public StringResources getUserSession() {
        return userSession;
    }

    public void setViewModel(GuideViewModel viewModel) {
        this.viewModel = viewModel;
        rebind();
    }

    public GuideViewModel getViewModel() {
        return viewModel;
    }

    public void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
        rebind();
    }

    public boolean getSignedIn() {
        return signedIn;
    }

    @Override
    protected void applyBindings() {
        // Without a theme the root keeps the background the layout gives it. The colour key is
        // passed as a string resource id.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
    }
}
