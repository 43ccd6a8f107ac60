/*
 * Data binding for a channel row, driven by a dirty-flag rebind cycle. setTag and setPalette
 * record dirty bits 0x1 and 0x2 and request a rebind, while invalidateAll records 0x4.
 * executeBindings takes and clears the bits under the lock. It then applies the tag to the
 * divider's visibility and the palette's colours to the icons, background and divider.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public class ChannelItemBinding extends SideMenuEditCategoryRowBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the channel name view's id to slot 4 of the bindings array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textview_channelName, 4);
    }
    // views
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;
    public ChannelItemBinding(BindingComponent bindingComponent, View root) {
        // mapBindings collects 5 views. Slot 0 becomes rootLayout, and slots 1 to 4 go to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ChannelItemBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (UCFontIconTextView) bindings[2]
            , (UCFontIconTextView) bindings[1]
            , (View) bindings[3]
            , (UcTextView) bindings[4] // textview_channelName
            );
        // Clears the tags these views carried for binding lookup.
        this.fadedIcon.setTag(null);
        this.primaryIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings applies both the tag and the
        // palette.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, replacing any earlier bits, including the -1 the field
            // starts with.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int fieldId, Object variable, int variableIndex) {
        return false;
    }

    @Override
    public void setTag(boolean tag) {
        this.mTag = tag;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setPalette(ThemeHelper palette) {
        this.mPalette = palette;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Because the flags are cleared inside the lock, setters that run during binding set
            // new bits for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        // variables
        boolean tag = this.mTag;
        ThemeHelper palette = this.mPalette;
        // values: tag ? View.GONE : View.VISIBLE
        int tagViewVisibility = 0;
        // palette.getColor(backgroundPage)
        int palletB = 0;
        // palette.getColor(backgroundPrimary)
        int palletB1 = 0;
        // palette.getColor(elementDivider)
        int palletB2 = 0;
        // palette.getColor(textFaded)
        int palletB3 = 0;


        // Mask 0x5 covers a changed tag (0x1) or a full invalidation (0x4). Mask 0x6 below covers
        // a changed palette (0x2) or a full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {

            dirtyFlags |= tag ? 0x10L : 0x8L;

            // Example: a true tag hides the divider with GONE, and false shows it with VISIBLE.
            tagViewVisibility = tag ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null palette every colour stays 0, and those zeros are still applied below.
            if (palette != null) {
                palletB = palette.getColor(rootLayout.getResources().getString(R.string.backgroundPage));
                palletB1 = palette.getColor(primaryIcon.getResources().getString(R.string.backgroundPrimary));
                palletB2 = palette.getColor(divider.getResources().getString(R.string.elementDivider));
                palletB3 = palette.getColor(fadedIcon.getResources().getString(R.string.textFaded));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            fadedIcon.setTextColor(palletB3);
            primaryIcon.setTextColor(palletB1);
            ViewTintHelper.setBackground(rootLayout, ColorHelper.toColorDrawable(palletB));
            ViewTintHelper.setBackground(divider, ColorHelper.toColorDrawable(palletB2));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.divider.setVisibility(tagViewVisibility);
        }
    }
}
