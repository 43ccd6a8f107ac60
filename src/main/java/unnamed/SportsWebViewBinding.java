/*
 * Data binding class for a sports web view screen, with a toolbar icon, a title, a container and a
 * WebView. Changes are tracked in dirtyFlags: x() sets bit 2 to request a full refresh,
 * setViewModel sets bit 1, and l() takes and clears the flags under a lock and applies only what
 * they cover. Text colors come from the ThemeHelper view model, and the title's localized text is
 * set only on a full refresh.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public class SportsWebViewBinding extends ViewBindingBase {
    public static final ViewDataBinding.i INCLUDES = null;
    /**
     * Maps the two layout views without tags to binding array slots 3 and 4, which the second
     * constructor casts to RelativeLayout and WebView.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Starts with every bit set, so a pending change is reported before x() runs in the
     * constructor.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.webview_toolbar, 3);
        VIEW_IDS.put(R.id.sport_web_view, 4);
    }

    public SportsWebViewBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the size of the bindings array, matching the slots 0 to 4 read in the next
        // constructor.
        this(bindingComponent, root, ViewDataBinding.A(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    public SportsWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (UCFontIconTextView) bindings[1], (LinearLayout) bindings[0], (WebView) bindings[4], (UcTextView) bindings[2], (RelativeLayout) bindings[3]);
        this.iconText.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        J(root);
        x();
    }

    @Override
    public boolean C(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void l() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Taking a copy and clearing it in one synchronized block means a change flagged while
            // l() runs stays pending for the next pass instead of being lost.
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemeHelper themeHelper = this.viewModel;
        int iconTextColorValue = 0;
        int textColorValue = 0;
        // Mask 3 covers both the view-model bit and the full-refresh bit; without a view model
        // both colors stay 0.
        if ((3 & dirtyFlagsLocal) != 0 && themeHelper != null) {
            iconTextColorValue = themeHelper.getColor(this.iconText.getResources().getString(R.string.textFocus));
            textColorValue = themeHelper.getColor(this.titleText.getResources().getString(R.string.textFocus));
        }
        if ((3 & dirtyFlagsLocal) != 0) {
            this.iconText.setTextColor(iconTextColorValue);
            this.titleText.setTextColor(textColorValue);
        }
        if ((2 & dirtyFlagsLocal) != 0) {
            // Only a full refresh, bit 2, sets the localized title, so setting a new view model
            // alone does not redo it.
            BindingBindingsK.setLocalization(this.titleText, "sports_mode_stats");
        }
    }

    @Override
    public void x() {
        synchronized (this) {
            // This assignment replaces any bits already set, so pending view-model changes are
            // also covered by the refresh, since mask 3 includes bit 2.
            this.dirtyFlags = 2L;
        }
        G();
    }

    @Override
    public void setViewModel(ThemeHelper viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        c(67);
        super.G();
    }

    @Override
    public boolean v() {
        synchronized (this) {
            // Any set bit means l() still has work to do.
            return this.dirtyFlags != 0;
        }
    }
}
