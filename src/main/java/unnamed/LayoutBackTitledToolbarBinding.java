/*
 * Abstract data-binding class for a toolbar layout with a back icon, title, subtitle and logo,
 * exposing those views as final fields alongside a mutable theme view model. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.layout_back_titled_toolbar, so
 * the returned object is whatever binding that layout produces.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UCFontIconTextView;
import com.uc.android.customcontrolls.UcTextView;
import com.ug.eon.android.R;

public abstract class LayoutBackTitledToolbarBinding extends ViewDataBinding{
    public ThemeHelper viewModel;

    @NonNull
    public final UCFontIconTextView backIcon;

    @NonNull
    public final UcTextView titleView;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final UcTextView subtitleView;

    /**
     * Stores the view references handed in by the caller; bindingComponent, root and
     * localFieldCount go unchanged to ViewDataBinding.
     */
    public LayoutBackTitledToolbarBinding(Object bindingComponent, View root, int localFieldCount, UCFontIconTextView backIcon, UcTextView titleView, ImageView logoView, UcTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.titleView = titleView;
        this.logoView = logoView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static LayoutBackTitledToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach) {
        // Delegates to the four-argument overload, passing the default binding component.
        return inflate(inflater, parent, attach, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutBackTitledToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach, @Nullable Object component) {
        // The cast assumes the layout's binding is this type; with attach true the inflated root
        // is added to parent, otherwise parent only supplies layout parameters.
        return (LayoutBackTitledToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_back_titled_toolbar, parent, attach, component);
    }

}
