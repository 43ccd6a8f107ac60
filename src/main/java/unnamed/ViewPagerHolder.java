/*
 * Holds a ViewPager2, a callback object and a RecyclerView together in final fields.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerHolder {
  public final ViewPager2 viewPager;
  public final androidx.viewpager2.widget.c pageChangeCallback;
  public final RecyclerView recyclerView;

  public ViewPagerHolder(
      ViewPager2 viewPager, androidx.viewpager2.widget.c pageChangeCallback, RecyclerView recyclerView) {
    this.viewPager = viewPager;
    this.pageChangeCallback = pageChangeCallback;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the result of the stored callback's i() method unchanged.
   */
  public boolean isCallbackActive() {
    return pageChangeCallback.i();
  }
}
