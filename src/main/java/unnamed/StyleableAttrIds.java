/*
 * Gathers the attribute-id arrays of several custom views from the generated R.styleable class
 * into one holder that cannot be instantiated.
 */
package unnamed;

import com.ug.eon.android.R;

/**
 * Attribute arrays of the custom views (R.styleable); the views read them by index.
 */
public final class StyleableAttrIds {
    /**
     * Each field refers to the same array object as its R.styleable entry rather than to a copy,
     * so the indices match it.
     */
    public static final int[] UcTextView = R.styleable.UcTextView;
    public static final int[] UCFontIconTextView = R.styleable.UCFontIconTextView;
    public static final int[] UcIconButton = R.styleable.UcIconButton;
    public static final int[] UCIconMenu = R.styleable.UCIconMenu;
    public static final int[] UcEditText = R.styleable.UcEditText;
    public static final int[] UcInputLayout = R.styleable.UcInputLayout;
    public static final int[] DialogPinInputLayout = R.styleable.DialogPinInputLayout;
    public static final int[] DownloadButton = R.styleable.DownloadButton;
    /**
     * This field is named attrIdSet205 but holds the UcVerticalIconButton array.
     */
    public static final int[] attrIdSet205 = R.styleable.UcVerticalIconButton;
    public static final int[] EonToolbar = R.styleable.EonToolbar;
    public static final int[] UcSimpleToolbar = R.styleable.UcSimpleToolbar;

    /**
     * The private constructor keeps the class to its static fields.
     */
    private StyleableAttrIds() {
    }
}
