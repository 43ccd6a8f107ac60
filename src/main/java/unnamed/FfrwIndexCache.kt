package unnamed

import com.uc.android.model.FFRWIndex

/**
 * Stores the FFRWIndex in memory for all the related minute stamps for the respective channel.
 */
class FfrwIndexCache {

    /**
     * Keyed first by channel id, then by minute stamp.
     */
    val indexByChannel = HashMap<Long, HashMap<Long, FFRWIndex>>()

    /**
     * Stores the [index] for the given [channelId] at its [minuteStamp] key.
     */
    fun put(channelId: Long, minuteStamp: Long, index: FFRWIndex) {
        // The per-channel map is created on the first insert for that channel.
        if (indexByChannel[channelId] == null) {
            indexByChannel[channelId] = hashMapOf()
        }
        // A later put with the same minute stamp replaces the earlier index.
        indexByChannel[channelId]?.put(minuteStamp, index)
    }

    /**
     * Fetches the corresponding index from memory, if exists, by the [channelId] and the [minuteStamp].
     */
    fun get(channelId: Long, minuteStamp: Long): FFRWIndex? {
        return indexByChannel[channelId]?.get(minuteStamp)
    }

    /**
     * Checks whether an index is already present in memory for the given [channelId] and [minuteStamp].
     */
    fun contains(channelId: Long, minuteStamp: Long): Boolean {
        // An unknown channel and an unknown stamp both report absent.
        return indexByChannel[channelId]?.get(minuteStamp) != null
    }
}
