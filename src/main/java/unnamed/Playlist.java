/*
 * Playlist contract that is also a content node with an enabled constraint; its sub-items are
 * narrowed to playlists, and filtered or unwrapped playlist views can be derived from it.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface Playlist extends ContentNode, EnabledConstraint
{
    Playlist unwrap();

    Playlist withFilter(PlaylistFilter filter);

    @Override
    Collection<? extends Playlist> getSubItems();

    PlaylistMetadata getMetadata();

    Thumbnail getThumbnail();

    ImageRef getPrimaryImage();

    ImageRef getSecondaryImage();

    List<PlaylistItem> getItems();
}
