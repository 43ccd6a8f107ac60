/*
 * Abstract data-binding base holding a screen's included toolbar binding, list and title view, all
 * passed in by the subclass constructor. The view model field is filled through the abstract
 * setViewModel, so each subclass decides how a new view model marks its views for refresh.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.customcontrolls.UcTextView;

public abstract class ItemBinding extends ViewDataBinding {

  public final ViewDataBinding toolbar;
  public final RecyclerView recyclerView;
  public final UcTextView titleView;

  public ThemeHelper viewModel;

  public ItemBinding(Object bindingComponent, View root, int localFieldCount, ViewDataBinding toolbar, RecyclerView recyclerView, UcTextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  public abstract void setViewModel(ThemeHelper viewModel);

}
