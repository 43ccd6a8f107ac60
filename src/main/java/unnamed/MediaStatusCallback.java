/*
 * Receives media playback and queue events: play and next requests, completion, idle, errors, item
 * changes, queue changes, player reset and track changes. Most item callbacks take positions in
 * the queue, while onItemsDeleted takes item IDs.
 */
package unnamed;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaTrack;

import java.util.List;

public interface MediaStatusCallback {

    void onNextRequested();

    void onPlayRequested();

    void onPlaybackComplete();

    void onIdle();

    void onError(MediaError error);

    void onItemsInserted(int[] indices);

    void onMetadataChanged();

    void onItemsRemoved(int[] indices);

    void onItemsUpdated(int[] indices, int playingIndex);

    void onItemsDeleted(int[] itemIds);

    void onQueueChanged(List currentItems, List upNextItems,
                        int position);

    void onPlayerReset();

    void onTracksChanged(MediaTrack[] availableTracks);

}
