/*
 * Binds a channel event card layout to typed view fields: the two-argument constructor collects
 * the layout's views into an array, and the three-argument constructor casts array slots into the
 * fields the superclass holds. A dirty-flag word, guarded by synchronized blocks, records pending
 * work: x() sets it, v() reports it, and l() takes and clears it, then sets the live badge's
 * content description when bit 2 was set. No variables are observed, so C always returns false and
 * the constant bit alone drives l().
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.uc.android.view.CustomEventProgressBar;
import com.ug.eon.android.R;

public class ChannelEventItemBinding2 extends ChannelEventItemBinding {

    public static final ViewDataBinding.i INCLUDES = null;
    /**
     * Slots 4 to 9 of the bindings array are found through these view ids; slots 0 to 3 are not
     * listed here.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    @NonNull
    public final ConstraintLayout constraintLayout;
    @Nullable
    public final IncludedLayoutBinding includedBinding;
    /**
     * Bit mask of pending work: -1 after construction, 2 after x(), and 0 once l() has taken it.
     */
    public long dirtyFlags;

    static {
        VIEWS_WITH_IDS.put(R.id.channel_event_image, 4);
        VIEWS_WITH_IDS.put(R.id.event_name_background, 5);
        VIEWS_WITH_IDS.put(R.id.tv_channel_event_time, 6);
        VIEWS_WITH_IDS.put(R.id.tv_channel_event_name, 7);
        VIEWS_WITH_IDS.put(R.id.live_icon, 8);
        VIEWS_WITH_IDS.put(R.id.event_progress_bar, 9);
    }


    public ChannelEventItemBinding2(ComponentAdapter bindingComponent, View view) {
        // Ten slots cover indices 0 through 9, the highest index the other constructor reads.
        this(bindingComponent, view, ViewDataBinding.A(bindingComponent, view, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    public ChannelEventItemBinding2(ComponentAdapter bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot the view was placed in, e.g. 4 for the event image
        // as registered in VIEWS_WITH_IDS, or the cast fails.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (View) bindings[5]
                , (CustomEventProgressBar) bindings[9]
                , (UCFontIconTextView) bindings[8]
                , (UcTextView) bindings[2]
                , (CardView) bindings[0]
                , (UcTextView) bindings[7]
                , (UcTextView) bindings[6]
        );
        this.dirtyFlags = -1L;
        // Clears the tags of the bound views before the binding uses them.
        this.liveBadgeText.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        // Slot 3 can be absent, in which case includedBinding stays null, as its @Nullable allows.
        IncludedLayoutBinding included = bindings[3] != null ? IncludedLayoutBinding.bind((View) bindings[3]) : null;
        this.includedBinding = included;
        this.rootCard.setTag(null);
        J(root);
        // Marks the binding dirty so the first pass of l() applies the content description.
        x();
    }

    @Override
    public boolean C(int i, Object localObject, int fieldId) {
        // No observable fields are bound here, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void setViewModel(@Nullable ThemeHelper viewModel) {
        // Only stores the value; no dirty bit is set, so this call alone does not cause l() to
        // apply anything.
        this.viewModel = viewModel;
    }

    @Override
    public void l() {
        long localDirtyFlags = 0L;
        // Reading and resetting inside one lock keeps a concurrent x() from being lost between the
        // read and the reset.
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 is the only one acted on; the initial -1 also has it set, so the first pass
        // applies it as well.
        if ((localDirtyFlags & 2) != 0) {
            AccessibilityUtils.setContentDescription(liveBadgeText, StringResources.getString("guide_channels_live_badge"));
        }
    }

    @Override
    public boolean v() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void x() {
        synchronized (this) {
            // Assigns rather than ORs, so the -1 from the constructor is replaced by just bit 2.
            this.dirtyFlags = 2;
        }
        G();
    }

}
