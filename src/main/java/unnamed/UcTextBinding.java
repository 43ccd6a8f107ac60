/*
 * Abstract data-binding holder for a content view with title and subtitle UcTextViews; the
 * constructor stores them after ViewDataBinding setup, and a subclass implements setModel taking a
 * ThemeHelper.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UcTextView;

public abstract class UcTextBinding extends ViewDataBinding {
  public final View contentView;
  public final UcTextView subtitleView;
  public final UcTextView titleView;
  public ThemeHelper mModel;

  public UcTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, UcTextView titleView, UcTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    // Parameters come title first, then subtitle, unlike the field order above.
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setModel(ThemeHelper model);
}
