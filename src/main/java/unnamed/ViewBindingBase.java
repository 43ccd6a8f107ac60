/*
 * Abstract data binding base that holds five views supplied by a subclass constructor, plus a
 * ThemeHelper view model. Subclasses must implement setViewModel to store the model and schedule a
 * rebind.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;

public abstract class ViewBindingBase extends ViewDataBinding {

    // views
    public final UCFontIconTextView iconText;
    public final LinearLayout container;
    public final WebView webView;
    public final UcTextView titleText;
    public final RelativeLayout rootWidget;
    // variables
    public ThemeHelper viewModel;

    public ViewBindingBase(
            Object bindingComponent, View root, int localFieldCount
            , UCFontIconTextView iconText
            , LinearLayout container
            , WebView webView
            , UcTextView titleText
            , RelativeLayout rootWidget
    ) {
        // localFieldCount is passed to ViewDataBinding as the number of observable local fields
        // the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.iconText = iconText;
        this.container = container;
        this.webView = webView;
        this.titleText = titleText;
        this.rootWidget = rootWidget;
    }

    /**
     * Implementations are expected to set viewModel, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(ThemeHelper viewModel);

}
