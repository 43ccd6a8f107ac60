/*
 * Callbacks for a RecyclerView item view being selected, cleared and drawn, where the draw pair
 * gets a canvas, two floats, an int and a boolean.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchCallbacks {
    void onChildDraw(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z);

    void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float f, float f2, int i, boolean z);

    void onClear(View view);

    void onSelected(View view);
}
