package unnamed

import com.uc.android.model.api.Item
import kotlinx.coroutines.flow.Flow

/**
 * The stored downloads: a profile's downloaded assets with their download progress.
 */
interface DownloadRepository {
    fun observeDownloadProgress(profileId: Long): Flow<List<Item>>
}
