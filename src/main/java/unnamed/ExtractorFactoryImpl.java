/*
 * Returns the full extractor set from ExtractorRegistry, and delegates choosing extractors for a
 * URI and its response headers to ExtractorUtils, passing this factory along.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactoryImpl implements ExtractorFactoryApi {

  @Override
  public final Extractor[] getExtractors() {
    return ExtractorRegistry.getExtractors();
  }

  @Override
  public Extractor[] getExtractorsFor(Uri uri, Map responseHeaders) {
    return ExtractorUtils.getExtractorsFor(this, uri, responseHeaders);
  }

}
