/*
 * Declares setting and reading the current item and reading the playback position.
 */
package unnamed;

import com.google.android.exoplayer2.u;

public interface PlaybackController2 {

    void setPlaylistItem(u playlistItem);

    u getCurrentItem();

    long getCurrentPosition();
}
