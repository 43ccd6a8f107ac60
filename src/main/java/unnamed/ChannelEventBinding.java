/*
 * Binds a themed channel event row whose layout holds four mapped views: the root, an icon, a
 * divider and a text view. The constructor fills the base class from the mapped array and marks
 * the binding dirty. l() takes the dirty flags and clears them under the lock, then applies theme
 * colors to the icon and the divider when either low bit is set. v() reports whether flags are
 * pending, and x() resets them to 2.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public class ChannelEventBinding extends EventBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the binding array, filled by the static block below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mRoot;
    private long mDirtyFlags;

    public ChannelEventBinding(BindingComponent bindingComponent, View root) {
        // Asks for four slots: 0 is the root, 1 the icon, 2 the divider and 3 the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ChannelEventBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (UCFontIconTextView)bindings[1], (View)bindings[2], (UcTextView)bindings[3]);
        // All bits start set, and x() below replaces this with 2 before the first bind.
        this.mDirtyFlags = -1L;
        this.iconView.setTag((Object)null);
        this.mRoot = (ConstraintLayout)bindings[0];
        this.mRoot.setTag((Object)null);
        this.dividerView.setTag((Object)null);
        this.J(root);
        this.x();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void l() {
        int textColor = 0;
        long dirtyFlags;
        // Flags are copied and zeroed as one step, so a flag set after the copy stays set for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeHolder themeHolder = super.themeHolder;
        int dividerColor;
        // Example: right after x() the flags are 2, and 2 & 3 = 2, so both colors are resolved.
        if((dirtyFlags & 3L) != 0L && themeHolder != null) {
            textColor = themeHolder.resolveColor(this.iconView.getResources().getString(R.string.commonPlain));
            dividerColor = themeHolder.resolveColor(this.dividerView.getResources().getString(R.string.commonDivider));
        } else {
            dividerColor = 0;
        }

        // Without a theme holder both colors stay 0 but are still applied.
        if((dirtyFlags & 3L) != 0L) {
            this.iconView.setTextColor(textColor);
            ViewTintHelper.setBackground(this.dividerView, ColorHelper.toColorDrawable(dividerColor));
        }

    }

    @Override
    public boolean v() {
        synchronized(this) {
            boolean pending = false;
            if(this.mDirtyFlags != 0L) {
                pending = true;
            }

            return pending;
        }
    }

    @Override
    public void x() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.G();
    }

    static {
        // Puts the text view in slot 3, which the constructor casts to UcTextView.
        sViewsWithIds.put(R.id.tvText, 3);
    }
}
