/*
 * Abstract binding that holds the views of a sort popup and a viewModel field. Subclasses set that
 * field through setViewModel and use it to style the views.
 */
package unnamed;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.android.customcontrolls.UCFontIconTextView;

public abstract class PopupWindowSortBinding extends ViewDataBinding {

    public final UCFontIconTextView clearSelectionView;
    public final CardView cardView;

    public final RecyclerView sortRecyclerView;
    public final View dividerView;

    public ThemeHolder viewModel;
    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable slots. The view
     * references are stored as given, and are final after this point.
     */
    public PopupWindowSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     UCFontIconTextView clearSelectionView, CardView cardView, RecyclerView sortRecyclerView, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearSelectionView = clearSelectionView;

        this.cardView = cardView;
        this.sortRecyclerView = sortRecyclerView;
        this.dividerView = dividerView;

    }


    public abstract void setViewModel(ThemeHolder viewModel);

}
