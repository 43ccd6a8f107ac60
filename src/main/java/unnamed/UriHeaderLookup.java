/*
 * Looks up a cached value first by URL string, then by header name, in nested ValueMaps. A null
 * URL, or no entry for the URL, gives null.
 */
package unnamed;

import android.net.Uri;

public final class UriHeaderLookup {
    public final ValueMap cache;

    public UriHeaderLookup(ValueMap cache) {
        this.cache = cache;
    }

    public final String getCachedHeader(Uri url, String scheme, String authority, String headerName) {
        if (url != null) {
            String uri = url.toString();
            ValueMap entries = (ValueMap) this.cache.get(uri);
            if (entries != null) {
                String key = "".concat(headerName);
                return (String) entries.get(key);
            }
            return null;
        }
        return null;
    }
}
