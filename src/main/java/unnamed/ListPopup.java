/*
 * Contract for a popup that shows, dismisses, reports whether it is visible and exposes its list
 * view.
 */
package unnamed;

import android.widget.ListView;

public interface ListPopup {
    void dismiss();

    ListView getListView();

    boolean isShowing();

    void show();
}
