/*
 * Supplies extractors from FormatExtractor, and for a URI passes itself, the URI and response
 * headers to ExtractorsFactoryDefaults.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

  @Override
  public final Extractor[] createExtractors() {
    return FormatExtractor.createExtractors();
  }

  @Override
  public Extractor[] createExtractorsForUri(Uri uri, Map responseHeaders) {
    return ExtractorsFactoryDefaults.createExtractorsForUri(this, uri, responseHeaders);
  }
}
