/*
 * Data-binding holder for the consent layout. The constructor passes the binding component, root
 * view and local field count to ViewDataBinding. It then keeps final references to two containers,
 * two UcIconButtons and four divider views. mViewModel holds the ThemeColors value set through the
 * abstract setViewModel.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.uc.android.customcontrolls.UcIconButton;

public abstract class ConsentLayoutBinding extends ViewDataBinding {

  public ThemeColors mViewModel;

  public final ConstraintLayout bannerContainer;

  public final ConstraintLayout contentContainer;

  public final UcIconButton primaryButton;

  public final View topDivider;

  public final View bottomDivider;

  public final UcIconButton secondaryButton;

  public final View leftDivider;

  public final View rightDivider;

  public ConsentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout bannerContainer, ConstraintLayout contentContainer, UcIconButton primaryButton,
                              View topDivider, View bottomDivider, UcIconButton secondaryButton, View leftDivider,
                              View rightDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.contentContainer = contentContainer;
    this.primaryButton = primaryButton;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.secondaryButton = secondaryButton;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
  }

  /**
   * Declared only; the subclass that implements it decides how the ThemeColors value is stored and
   * applied.
   */
  public abstract void setViewModel(ThemeColors viewModel);

}
