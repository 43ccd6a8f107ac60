/*
 * Holds the toolbar layout's views, looked up by id once in the constructor, plus two variables: a
 * theme and a GuideViewModel stored as policy. bind wraps an existing root view with no binding
 * component, and the inflate overloads inflate eon_toolbar first and then bind it. Each setter
 * stores its value and calls rebind(). The applyBindings override paints the root with the theme's
 * backgroundNav colour.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

/**
 * Binding of layout/eon_toolbar.xml: the app toolbar (back, title, logo, subscription state, search, help, profile).
 */
public class EonToolbarBinding extends SimpleViewBinding {
    public final UCFontIconTextView iconBackArrow;
    public final UcTextView tvBackText;
    public final UcTextView toolbarTitle;
    public final ImageView ivHeaderLogo;
    public final View subscribedCircle;
    public final UcTextView tvSubscribedInfo;
    public final UCFontIconTextView iconSearch;
    public final UCFontIconTextView homeHelpIcon;
    public final ImageView ivProfilePicture;
    protected ThemeHolder theme;
    protected GuideViewModel policy;

    /**
     * Each field is set once here; an id missing from the inflated layout leaves its field null,
     * since findViewById returns null.
     */
    public EonToolbarBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.iconBackArrow = root.findViewById(R.id.back_icon);
        this.tvBackText = root.findViewById(R.id.backText);
        this.toolbarTitle = root.findViewById(R.id.toolbar_title);
        this.ivHeaderLogo = root.findViewById(R.id.icon_header_logo);
        this.subscribedCircle = root.findViewById(R.id.subscribedCircle);
        this.tvSubscribedInfo = root.findViewById(R.id.tvSubscribedInfo);
        this.iconSearch = root.findViewById(R.id.icon_header_search);
        this.homeHelpIcon = root.findViewById(R.id.home_help_icon);
        this.ivProfilePicture = root.findViewById(R.id.profile_picture);
    }

    public static EonToolbarBinding bind(View view) {
        // No binding component is passed; the constructor takes Object, so null fits.
        return new EonToolbarBinding(null, view);
    }

    public static EonToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.eon_toolbar, parent, attachToParent));
    }

    public static EonToolbarBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller adds the root to a view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setPolicy(GuideViewModel policy) {
        this.policy = policy;
        rebind();
    }

    public GuideViewModel getPolicy() {
        return policy;
    }

    @Override
    protected void applyBindings() {
        // With no theme set, the root keeps whatever background it already has.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundNav));
        }
    }
}
