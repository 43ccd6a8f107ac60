package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * Holder of one settings row. It keeps only a weak reference to its item.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final WeakReference<ListItem> itemRef;

    public ItemViewHolder(@NonNull View view, WeakReference<ListItem> itemRef) {
        super(view);
        this.itemRef = itemRef;
    }

    public WeakReference<ListItem> getItemRef() {
        return itemRef;
    }

    public void bind(ListItem item) {
    }
}
