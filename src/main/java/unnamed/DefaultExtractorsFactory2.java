/*
 * Supplies the default extractor set, and for a URI with response headers hands the choice to
 * ExtractorsFactoryUtil along with this factory itself.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public final class DefaultExtractorsFactory2 implements ExtractorsFactory {

  @Override
  public final Extractor[] createExtractors() {
    return DefaultExtractors.createDefaultExtractors();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
    return ExtractorsFactoryUtil.createExtractors(this, uri, responseHeaders);
  }
}
