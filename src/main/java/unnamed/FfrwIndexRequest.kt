/*
 * Pairs an FFRWIndex with whether the request should skip the cache.
 */
package unnamed

import com.uc.android.model.FFRWIndex

class FfrwIndexRequest(val ffrwIndex: FFRWIndex, val skipCache: Boolean)
