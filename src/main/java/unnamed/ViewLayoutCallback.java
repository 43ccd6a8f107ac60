/*
 * Callback given a view together with its edges, its size and an array of coordinates.
 */
package unnamed;

import android.view.View;

public interface ViewLayoutCallback extends BaseViewLayoutCallback {
    void onViewLayout(View view, int left, int right, int top, int bottom,
                      int width, int height, int[] coordinates);
}
