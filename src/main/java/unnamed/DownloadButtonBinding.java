/*
 * Abstract data binding for the download-button layout. It holds the title, the circular progress
 * indicator and the icon, plus the palette variable that subclasses apply in setPalette. Callers
 * get an instance through inflate, which inflates R.layout.layout_download_button via
 * ViewDataBinding.inflateInternal.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public abstract class DownloadButtonBinding extends ViewDataBinding {

    public final UcTextView titleView;

    public final CircularProgressIndicator progressIndicator;

    public final UCFontIconTextView iconView;


    public ThemeHelper mPalette;

    public DownloadButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , UcTextView titleView, CircularProgressIndicator progressIndicator, UCFontIconTextView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.progressIndicator = progressIndicator;
        this.iconView = iconView;
    }

    public abstract void setPalette(ThemeHelper palette);

    public static DownloadButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated view is added to root.
        return inflateInternal(inflater, R.layout.layout_download_button, root, attachToRoot, component);
    }
}
