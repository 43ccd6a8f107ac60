package unnamed;

import com.uc.android.model.MarkerType;

/**
 * The player's side of the skip markers: show or hide a marker's button, and seek past it.
 */
public interface MarkerListener {
    void onSkipTo(MarkerType markerType, long timeMs);

    void onMarkerShown(MarkerType markerType);

    void onMarkerHidden(MarkerType markerType);
}
