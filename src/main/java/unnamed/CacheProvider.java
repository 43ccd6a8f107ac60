/*
 * Builds an OTCache whose data subject identifier comes from TrackerIdentifier over the
 * "OTT_DEFAULT_USER" preference storage, and checks a cache by passing its identifier to
 * ConsentChecker.
 */
package unnamed;

import android.content.Context;

import com.onetrust.otpublishers.headless.Public.DataModel.OTCache;

public class CacheProvider {

    public OTCache createCache(Context context) {
        OTCache.OTCacheBuilder newInstance = OTCache.OTCacheBuilder.newInstance();
        newInstance.setDataSubjectIdentifier(new TrackerIdentifier(new PreferenceStorage(context, "OTT_DEFAULT_USER")).getIdentifier());
        return newInstance.build();
    }

    public boolean isCacheValid(Context context, OTCache oTCache) {
        return new ConsentChecker().checkConsent(context, oTCache.getDataSubjectIdentifier());
    }
}
