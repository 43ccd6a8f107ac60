/*
 * Holds the views of one stripe layout and the values set on it. The views are looked up by id in
 * the root view. Every setter stores its value and then calls rebind. applyBindings, the
 * SimpleViewBinding hook overridden here, puts the background colour, the title, the fixed-size
 * flag and the sum of the two bottom paddings onto the views. The getters return the stored values
 * unchanged.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

/**
 * Binding of layout/stripe.xml: one content stripe: header (title, see all) over a horizontal list.
 */
public class StripeBinding extends SimpleViewBinding {
    /**
     * Each view is looked up once in the constructor; an id missing from the layout leaves its
     * field null, because findViewById returns null.
     */
    public final ConstraintLayout header;
    public final UcTextView stripeTitle;
    public final UcTextView titleText;
    public final UcTextView stripeSeeAll;
    public final UCFontIconTextView seeAllIcon;
    public final RecyclerView stripeRecycler;
    /**
     * The bound values start at Java defaults (null, 0, false); applyBindings treats a background
     * colour of 0 and a null title as not set.
     */
    protected ThemeHolder theme;
    protected String title;
    protected int titleRes;
    protected int backgroundColor;
    protected int backgroundRes;
    /**
     * This padding is added to recyclerPaddingBottom in applyBindings, and the sum becomes the
     * recycler's bottom padding.
     */
    protected float paddingBottom;
    protected float recyclerPaddingBottom;
    protected ColorStateList progressTint;
    protected boolean showArrow;
    protected boolean fixedSize;
    protected boolean isBanner;
    protected boolean isBannerOrCatalogue;
    protected boolean isCustomCatalogue;
    protected int stripeBackground;
    protected int itemBackground;
    protected float itemSpacing;

    /**
     * The component is taken as a plain Object and passed up; bind passes null for it.
     */
    public StripeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        this.header = root.findViewById(R.id.header);
        this.stripeTitle = root.findViewById(R.id.stripe_title);
        this.titleText = root.findViewById(R.id.titleText);
        this.stripeSeeAll = root.findViewById(R.id.stripe_see_all);
        this.seeAllIcon = root.findViewById(R.id.seeAllIcon);
        this.stripeRecycler = root.findViewById(R.id.stripe_recycler);
    }

    /**
     * Wraps a view that has already been inflated, with no binding component.
     */
    public static StripeBinding bind(View view) {
        return new StripeBinding(null, view);
    }

    /**
     * Inflates R.layout.stripe through SimpleViewBinding's inflateLayout and then binds the
     * inflated view.
     */
    public static StripeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflateLayout(inflater, R.layout.stripe, parent, attachToParent));
    }

    public void setTheme(ThemeHolder theme) {
        this.theme = theme;
        // Each setter calls rebind itself, so setting several values in a row rebinds once per
        // setter.
        rebind();
    }

    public ThemeHolder getTheme() {
        return theme;
    }

    public void setTitle(String title) {
        this.title = title;
        rebind();
    }

    public String getTitle() {
        return title;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        rebind();
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        rebind();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        rebind();
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
        rebind();
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public void setRecyclerPaddingBottom(float recyclerPaddingBottom) {
        this.recyclerPaddingBottom = recyclerPaddingBottom;
        rebind();
    }

    public float getRecyclerPaddingBottom() {
        return recyclerPaddingBottom;
    }

    public void setProgressTint(ColorStateList progressTint) {
        this.progressTint = progressTint;
        rebind();
    }

    public ColorStateList getProgressTint() {
        return progressTint;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        rebind();
    }

    public boolean getShowArrow() {
        return showArrow;
    }

    public void setFixedSize(boolean fixedSize) {
        this.fixedSize = fixedSize;
        rebind();
    }

    public boolean getFixedSize() {
        return fixedSize;
    }

    /**
     * setBanner, setBannerOrCatalogue and setCustomCatalogue only forward to their setIs forms, so
     * both names store the same field and both rebind.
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

    public void setBannerOrCatalogue(boolean isBannerOrCatalogue) {
        setIsBannerOrCatalogue(isBannerOrCatalogue);
    }

    public void setIsBannerOrCatalogue(boolean isBannerOrCatalogue) {
        this.isBannerOrCatalogue = isBannerOrCatalogue;
        rebind();
    }

    public boolean isBannerOrCatalogue() {
        return isBannerOrCatalogue;
    }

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

    public void setStripeBackground(int stripeBackground) {
        this.stripeBackground = stripeBackground;
        rebind();
    }

    public int getStripeBackground() {
        return stripeBackground;
    }

    public void setItemBackground(int itemBackground) {
        this.itemBackground = itemBackground;
        rebind();
    }

    public int getItemBackground() {
        return itemBackground;
    }

    public void setItemSpacing(float itemSpacing) {
        this.itemSpacing = itemSpacing;
        rebind();
    }

    public float getItemSpacing() {
        return itemSpacing;
    }

    @Override
    protected void applyBindings() {
        // A colour of 0 counts as unset and leaves the root's current background; any other int,
        // including a transparent one that is not 0, is applied.
        if (backgroundColor != 0) {
            getRoot().setBackgroundColor(backgroundColor);
        }
        // A null title leaves the current text in place; titleRes is not read here.
        if (title != null) {
            stripeTitle.setText(title);
        }
        // This is applied on every pass, so setting false turns fixed size off again.
        stripeRecycler.setHasFixedSize(fixedSize);
        // The left, top and right padding are kept. The sum is truncated to whole pixels; for
        // example, 8.7 + 4.6 = 13.3 becomes 13.
        float bottom = paddingBottom + recyclerPaddingBottom;
        stripeRecycler.setPadding(stripeRecycler.getPaddingLeft(), stripeRecycler.getPaddingTop(), stripeRecycler.getPaddingRight(), (int) bottom);
    }
}
