/*
 * Helpers over a catalogue list: look up the id of the catalogue flagged isIncludesAll, falling
 * back to 1 when the list is null or has no such entry, move that catalogue to the head of a
 * mutable list, and pass the ids of PIN-protected catalogues to the UcApplication instance.
 */
package unnamed

import com.uc.android.model.vod.Catalogue

object CatalogueUtils {
  const val INCLUDES_ALL_DEFAULT_ID = 1L

  @JvmStatic
  fun getIncludesAllId(catalogues: List<Catalogue>?): Long =
    catalogues?.firstOrNull { it.isIncludesAll }?.id ?: INCLUDES_ALL_DEFAULT_ID

  @JvmStatic
  fun moveIncludesAllToFront(catalogues: ArrayList<Catalogue>) {
    val index = catalogues.indexOfFirst { catalogue -> catalogue.isIncludesAll }
    // Index -1 (none found) or 0 (already first) leaves the list unchanged; index 3 is removed and
    // reinserted at 0, shifting the three earlier items right.
    if (index > 0) catalogues.add(0, catalogues.removeAt(index))
  }

  @JvmStatic
  fun savePinProtectedIds(catalogues: ArrayList<Catalogue>) {
    UcApplication.getInstance().setChannelIds(
      catalogues
        .filter { catalogue -> catalogue.isPinProtected }
        .map { catalogue -> catalogue.id }
    )
  }
}
