/*
 * Data binding for a popup card layout: four setters store a theme holder, a line limit, a
 * visibility flag and a style switch, set a dirty bit and ask for a rebind. executeBindings later
 * takes and clears the pending bits under the lock and pushes only the affected values into the
 * views. These are the body text's line limit, the theme mode, style and colour names on four text
 * views, the card background colour, and the separator's visibility. The commonStyle flag picks
 * between a common and a regular resource name for each of these.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UcInputLayout;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public class PopupCardBinding extends BaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two layout ids to slots 6 and 7 of the array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;
    // Dirty bits: 1 theme holder, 2 max lines, 4 visible, 8 common style, 16 everything.
    public long dirtyFlags = -1L;
    public final CardView cardView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_layout, 6);
        sViewsWithIds.put(R.id.chameleon_line_separator, 7);
    }

    public PopupCardBinding(BindingComponent bindingComponent, View root) {
        // 8 is the size of the array mapBindings returns; the other constructor reads slots 0 to 7
        // from it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so field change notifications never trigger a rebind here.
        return false;
    }

    @Override
    public void setCommonStyle(boolean CommonStyle) {
        this.commonStyle = CommonStyle;
        // Bits are changed only under the instance lock, which executeBindings also takes to swap
        // them out, so a bit set during a pass survives for the next one.
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean Visible) {
        this.visible = Visible;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setMaxLines(int MaxLines) {
        this.maxLines = MaxLines;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setThemeHolder(ThemeHolder themeHolder) {
        this.themeHolder = themeHolder;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty_flags = 0;
        synchronized (this) {
            // Reading and zeroing the bits in one locked step means each pending change is picked
            // up by exactly one pass.
            dirty_flags = dirtyFlags;
            dirtyFlags = 0;
        }
        String backgroundPopupCardThemeName = null;
        String textActiveThemeName = null;
        String commonBodyLW0ThemeName = null;
        String ThemeName = null;
        String bodyThemeName = null;
        String commonBodyMW2ThemeName = null;
        String commonTextRegularThemeName = null;
        String commonTextActiveThemeName = null;
        int chameleonLineSeparatorCount = 0;
        ThemeHelper.Mode themeType1 = null;
        String commonTitleMW0ThemeName = null;
        // Fields are copied to locals so the rest of the pass works from one set of values even if
        // a setter runs meanwhile.
        ThemeHolder themeHolder = this.themeHolder;
        int maxLines = this.maxLines;
        boolean visible = this.visible;
        boolean commonStyle = this.commonStyle;
        // 0b11001 is theme holder, common style or everything: the card colour depends on both
        // holder and style, while the text names below depend only on style (0b11000).
        long j1 = dirty_flags & 0b11001;
        if (j1 != 0) {
            if (j1 != 0) {
                if (commonStyle) {
                    dirty_flags |= 64L;
                } else {
                    dirty_flags |= 32L;
                }
            }
            if ((dirty_flags & 0b11000) != 0) {
                if (commonStyle) {
                    dirty_flags |= 256L;
                    dirty_flags |= 1024;
                    dirty_flags |= 4096;
                    dirty_flags |= 16384;
                    dirty_flags |= 65536L;
                    dirty_flags |= 1048576L;
                    dirty_flags |= 4194304L;
                    dirty_flags |= 16777216L;
                    dirty_flags |= 67108864L;
                } else {
                    dirty_flags |= 128L;
                    dirty_flags |= 512L;
                    dirty_flags |= 2048;
                    dirty_flags |= 8192;
                    dirty_flags |= 32768L;
                    dirty_flags |= 524288L;
                    dirty_flags |= 2097152L;
                    dirty_flags |= 8388608L;
                    dirty_flags |= 33554432L;
                }
            }
            backgroundPopupCardThemeName = cardView.getResources().getString(commonStyle ? R.string.commonPopup : R.string.backgroundPopupCard);
            // The card colour is resolved from the chosen name, so commonStyle true looks up
            // R.string.commonPopup through the holder; with no holder the colour is 0.
            chameleonLineSeparatorCount = themeHolder != null ? themeHolder.resolveColor(backgroundPopupCardThemeName) : 0;
            if ((dirty_flags & 0b11000) != 0) {
                // Each text view gets a style and a colour name, each chosen by commonStyle
                // between the common and regular resource: body uses bodyLW0 and textRegular,
                // title titleMW0 and textRegular, subtitle bodyMW2 and textActive, caption bodyMW2
                // and textActive.
                commonBodyLW0ThemeName = bodyText.getResources().getString(commonStyle ? R.string.commonBodyLW0 : R.string.bodyLW0);
                textActiveThemeName = commonStyle ? captionText.getResources().getString(R.string.commonTextActive) : captionText.getResources().getString(R.string.textActive);
                commonTitleMW0ThemeName = commonStyle ? titleText.getResources().getString(R.string.commonTextRegular) : titleText.getResources().getString(R.string.textRegular);
                commonTextActiveThemeName = commonStyle ? subtitleText.getResources().getString(R.string.commonTextActive) : subtitleText.getResources().getString(R.string.textActive);
                ThemeName = commonStyle ? subtitleText.getResources().getString(R.string.commonBodyMW2) : subtitleText.getResources().getString(R.string.bodyMW2);
                bodyThemeName = commonStyle ? titleText.getResources().getString(R.string.commonTitleMW0) : titleText.getResources().getString(R.string.titleMW0);
                commonBodyMW2ThemeName = commonStyle ? captionText.getResources().getString(R.string.commonBodyMW2) : captionText.getResources().getString(R.string.bodyMW2);
                commonTextRegularThemeName = commonStyle ? bodyText.getResources().getString(R.string.commonTextRegular) : bodyText.getResources().getString(R.string.textRegular);
                // The same switch sets the theme mode passed to all four text views, COMMON or
                // REGULAR.
                themeType1 = commonStyle ? ThemeHelper.Mode.COMMON : ThemeHelper.Mode.REGULAR;
            }
        }
        int visibleBoolean = 0;
        long j2 = dirty_flags & 0b10100;
        if (j2 != 0) {
            if (j2 != 0) {
                if (visible) {
                    dirty_flags |= 262144L;
                } else {
                    dirty_flags |= 131072L;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so visible false takes the separator out of
            // the layout rather than only hiding it.
            visibleBoolean = visible ? 0 : 8;
        }
        // 0b10010: the line limit is reapplied only when maxLines changed or everything was
        // invalidated.
        if ((dirty_flags & 0b10010) != 0) {
            this.bodyText.setMaxLines(maxLines);
        }
        if ((dirty_flags & 0b11000) != 0) {
            ThemeBindingAdapters.setThemeType(bodyText, themeType1);
            ThemeBindingAdapters.setTextStyleName(bodyText, commonBodyLW0ThemeName);
            ThemeBindingAdapters.setTextColorName(bodyText, commonTextRegularThemeName);
            ThemeBindingAdapters.setThemeType(titleText, themeType1);
            ThemeBindingAdapters.setTextStyleName(titleText, bodyThemeName);
            ThemeBindingAdapters.setTextColorName(titleText, commonTitleMW0ThemeName);
            ThemeBindingAdapters.setThemeType(subtitleText, themeType1);
            ThemeBindingAdapters.setTextStyleName(subtitleText, ThemeName);
            ThemeBindingAdapters.setTextColorName(subtitleText, commonTextActiveThemeName);
            ThemeBindingAdapters.setThemeType(captionText, themeType1);
            ThemeBindingAdapters.setTextStyleName(captionText, commonBodyMW2ThemeName);
            ThemeBindingAdapters.setTextColorName(captionText, textActiveThemeName);
        }
        if ((dirty_flags & 0b11001) != 0) {
            this.cardView.setCardBackgroundColor(chameleonLineSeparatorCount);
        }
        if ((dirty_flags & 0b10100) != 0) {
            this.chameleonLineSeparator.setVisibility(visibleBoolean);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including one a setter set after the last pass, means the views
            // are out of date.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 16 is set, yet every test in executeBindings that applies values includes
            // it, so all views are refreshed.
            dirtyFlags = 0b10000;
        }
        requestRebind();
    }

    public PopupCardBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[7]
                , (ConstraintLayout) bindings[6]
                , (UcTextView) bindings[2]
                , (UcTextView) bindings[1]
                , (UcTextView) bindings[4]
                , (UcInputLayout) bindings[3]
                , (UcTextView) bindings[5]
        );
        this.bodyText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Slot 0 holds the card, which is not passed to the base class, so it is kept in this
        // class's own field.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.chameleonLineSeparator.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings apply every value, including the
        // defaults of fields no setter has touched.
        invalidateAll();
    }
}
