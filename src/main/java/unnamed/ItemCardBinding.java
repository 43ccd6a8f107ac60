/*
 * Abstract data binding for an item card. It exposes the image, title, subtitle, card, progress
 * bar, divider and an extra image view as final fields set once in the constructor, plus the
 * palette variable. Concrete subclasses implement setPalette to store and apply the palette.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UcTextView;

public abstract class ItemCardBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final UcTextView titleView;

    public final UcTextView subtitleView;

    public final CardView cardView;

    public final ProgressBar progressBar;

    public final View divider;

    public ThemeHelper mPalette;

    public final AppCompatImageView appCompatImageView;

    public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView, UcTextView titleView, UcTextView subtitleView, CardView cardView, ProgressBar progressBar, View divider, AppCompatImageView appCompatImageView
    ) {
        // The views are assigned after the superclass constructor, which receives only the binding
        // component, the root view and the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.cardView = cardView;
        this.progressBar = progressBar;
        this.divider = divider;
        this.appCompatImageView = appCompatImageView;
    }

    public abstract void setPalette(ThemeHelper palette);
}
