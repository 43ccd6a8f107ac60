/*
 * Exposes a loading state, a ControlSource and an item count to callers.
 */
package unnamed;

public interface MonthDataSource {
  boolean isLoading();

  ControlSource getDataSource();

  int getItemCount();
}
