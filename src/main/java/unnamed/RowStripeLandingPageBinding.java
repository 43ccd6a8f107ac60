/*
 * Holds the title, the see-all button and the horizontal list of one stripe row, looked up once by
 * id. It also keeps the values the row's layout variables are set to. Each setter stores its value
 * and then calls rebind(). applyBindings() uses only the theme and the item height and margins:
 * the theme colours the row background, and the margins and height shape the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

/**
 * Binding of layout/row_stripe_landing_page.xml: one stripe row of the VOD landing page.
 */
public class RowStripeLandingPageBinding extends SimpleViewBinding {
    /**
     * Each view is found once, in the constructor. findViewById gives null if the inflated layout
     * has no view with that id.
     */
    public final UcTextView title;
    public final UcTextView seeAllButton;
    public final RecyclerView recyclerView;
    protected ThemeHolder theme;
    protected int itemWidth;
    protected int itemHeight;
    protected int topMargin;
    protected int bottomMargin;
    protected boolean isBanner;
    protected boolean isCustomCatalogue;

    /**
     * The component is typed Object here. The Impl subclass passes its DataBindingComponent
     * through it.
     */
    public RowStripeLandingPageBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.title = root.findViewById(R.id.title);
        this.seeAllButton = root.findViewById(R.id.seeAllButton);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    /**
     * Wraps an existing row view with a null binding component.
     */
    public static RowStripeLandingPageBinding bind(View view) {
        return new RowStripeLandingPageBinding(null, view);
    }

    /**
     * Inflates the stripe row layout into the parent, or beside it when attachToParent is false,
     * then binds the result.
     */
    public static RowStripeLandingPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.row_stripe_landing_page, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        rebind();
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        rebind();
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        rebind();
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        rebind();
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    /**
     * Same as setIsBanner, so the value can be set under either setter name.
     */
    public void setBanner(boolean isBanner) {
        setIsBanner(isBanner);
    }

    public void setIsBanner(boolean isBanner) {
        this.isBanner = isBanner;
        rebind();
    }

    public boolean isBanner() {
        return isBanner;
    }

    /**
     * Same as setIsCustomCatalogue, so the value can be set under either setter name.
     */
    public void setCustomCatalogue(boolean isCustomCatalogue) {
        setIsCustomCatalogue(isCustomCatalogue);
    }

    public void setIsCustomCatalogue(boolean isCustomCatalogue) {
        this.isCustomCatalogue = isCustomCatalogue;
        rebind();
    }

    public boolean isCustomCatalogue() {
        return isCustomCatalogue;
    }

    @Override
    protected void applyBindings() {
        // With no theme, the background stays as it is.
        if (theme != null) {
            getRoot().setBackgroundColor(theme.resolveColorRes(R.string.backgroundPage));
        }
        // The list keeps its left and right padding, and the margins replace its top and bottom
        // padding. For example, topMargin 16 and bottomMargin 8 give padding (left, 16, right, 8).
        recyclerView.setPadding(recyclerView.getPaddingLeft(), topMargin, recyclerView.getPaddingRight(), bottomMargin);
        recyclerView.setMinimumHeight(itemHeight);
    }
}
