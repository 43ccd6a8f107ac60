package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts a list of {@link ParcelableItem} objects into a parcel-compatible byte array.
 */
public final class ChannelParcelSerializer {

    /**
     * Serializes a list of {@link ParcelableItem items} into parcel bytes.
     *
     * @param channels The list of items.
     * @return The serialized byte array representation.
     */
    public byte[] toParcelBytes(List<ParcelableItem> channels) {
        ArrayList list = ListConverter.toParcelableList(channels);
        Bundle bundle = new Bundle();
        // A reader must use the same key "c" to get the list back.
        bundle.putParcelableArrayList("c", list);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        // Marshall before recycling. After recycle the parcel goes back to a pool and must not be
        // touched again.
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }
}
