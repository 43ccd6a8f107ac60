package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Starts dragging a row of an editable list (its drag handle was touched). */
public interface CategoryEditListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
