/*
 * Colours four icon text views of an event overlay from a ThemeHelper view model, the only bound
 * property. setViewModel stores it and sets bit 0x1, and x() sets bit 0x2 to force a refresh. l()
 * takes and clears the flags under the lock and, if either bit was set, resolves the
 * textEventOverlay colour name for each icon and sets it as the text colour. The route button is
 * tagged but never coloured.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.uc.android.cast.UcMediaRouteButton;
import com.uc.android.customcontrolls.UCFontIconTextView;
import com.ug.eon.android.R;

public class TextEventOverlayBinding extends EventOverlayBinding {

  public static final ViewDataBinding.i sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;

  public long mDirtyFlags = -1L;

  public TextEventOverlayBinding(BindingComponent bindingContext, View[] root) {
    // The root arrives as an array of views; the other constructor hands its first element to the
    // base class as the root.
    this(bindingContext, root, ViewDataBinding.B(bindingContext, root, 5, sIncludes, sViewsWithIds));
  }

  public TextEventOverlayBinding(BindingComponent bindingContext, View[] root, Object[] bindings) {
    super(bindingContext, root[0], 0
        , (UCFontIconTextView) bindings[0] /*first icon*/
        , (UCFontIconTextView) bindings[4] /*fourth icon*/
        , (UCFontIconTextView) bindings[3] /*third icon*/
        , (UcMediaRouteButton) bindings[2] /*route button*/
        , (UCFontIconTextView) bindings[1] /*second icon*/
    );
    this.firstIcon.setTag(null);
    this.fourthIcon.setTag(null);
    this.thirdIcon.setTag(null);
    this.routeButton.setTag(null);
    this.secondIcon.setTag(null);
    K(root);
    x();
  }

  @Override
  public void x() {
    synchronized (this) {
      // Assignment replaces the initial -1 with the full-refresh bit alone, which the 0x3 mask in
      // l() covers.
      mDirtyFlags = 0x2L;
    }
    G();
  }

  @Override
  public boolean C(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean v() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(ThemeHelper viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    c(68);
    super.G();
  }

  @Override
  public void l() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and reset happen together, so a view model set during this pass is picked up on
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ThemeHelper viewModel = this.viewModel;
    long viewModelDirty = dirtyFlags & 0x3L;
    int firstIconColor;
    int fourthIconColor;
    int secondIconColor;
    int thirdIconColor;

    // Resolve the icon colours from the view model
    if (viewModelDirty != 0 && viewModel != null) {
      firstIconColor = viewModel.resolveColor(firstIcon.getResources().getString(R.string.textEventOverlay));
      fourthIconColor = viewModel.resolveColor(fourthIcon.getResources().getString(R.string.textEventOverlay));
      secondIconColor = viewModel.resolveColor(secondIcon.getResources().getString(R.string.textEventOverlay));
      thirdIconColor = viewModel.resolveColor(thirdIcon.getResources().getString(R.string.textEventOverlay));
    } else {
      firstIconColor = 0;
      thirdIconColor = 0;
      fourthIconColor = 0;
      secondIconColor = 0;
    }

    // Apply them to the views
    if (viewModelDirty != 0) {
      // Applied whenever either bit is dirty, so setting a null view model also pushes the 0
      // colours.
      this.firstIcon.setTextColor(firstIconColor);
      this.fourthIcon.setTextColor(fourthIconColor);
      this.thirdIcon.setTextColor(thirdIconColor);
      this.secondIcon.setTextColor(secondIconColor);
    }
  }

}
