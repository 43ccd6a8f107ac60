/*
 * Data binding for the channel event item layout. The first constructor collects ten views by
 * index from the root, and the second passes most of them to the base binding and binds the
 * included channel item layout when present. The only bound value is the live badge's content
 * description, set from the string "guide_channels_live_badge" whenever executeBindings runs with
 * dirty bit 2 set. invalidateAll sets that bit and asks for a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.view.CustomEventProgressBar;
import com.ug.eon.android.R;

public class ChannelEventItemBinding extends BaseChannelEventItemBinding {

    public final ConstraintLayout constraintLayout5;

    public final ChannelItemLayoutBinding layoutChannelItem;

    public long mDirtyFlags;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 0 to 3 are filled from tagged views
     * instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.channel_event_image, 4);
        sViewsWithIds.put(R.id.event_name_background, 5);
        sViewsWithIds.put(R.id.tv_channel_event_time, 6);
        sViewsWithIds.put(R.id.tv_channel_event_name, 7);
        sViewsWithIds.put(R.id.live_icon, 8);
        sViewsWithIds.put(R.id.event_progress_bar, 9);
    }

    public ChannelEventItemBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array, one slot for each index used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ChannelEventItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the event card, 2 the live badge and 4 to 9 the views listed in sViewsWithIds.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (View) bindings[5], (CustomEventProgressBar) bindings[9], (UCFontIconTextView) bindings[8], (UcTextView) bindings[2], (CardView) bindings[0], (UcTextView) bindings[7], (UcTextView) bindings[6]);
        this.mDirtyFlags = -1L;
        this.liveBadge.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout5 = constraintLayout;
        constraintLayout.setTag(null);
        // The included channel item layout may be absent, in which case this field is null.
        this.layoutChannelItem = bindings[3] != null ? ChannelItemLayoutBinding.bind((View) bindings[3]) : null;
        this.eventCard.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing here is observed, so no field change marks the binding dirty.
        return false;
    }

    /** Variables are set through their setters; none is set by id. */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override // unnamed.BaseChannelEventItemBinding
    public void setThemeHelper(ThemeHelper themeHelper) {
        // Stored without setting a dirty bit, so it does not trigger a rebind.
        this.themeHelper = themeHelper;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock so that an invalidateAll running at the same
        // time is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 2) != 0) {
            AccessibilityUtils.setContentDescription(this.liveBadge, StringResources.get("guide_channels_live_badge"));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag executeBindings checks.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
