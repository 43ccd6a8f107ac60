/*
 * Creates a track source from a URI, format data, request headers, a timestamp adjuster and
 * further arguments; DEFAULT_FACTORY is a shared default implementation.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface TrackSourceFactory {

  TrackSourceFactory DEFAULT_FACTORY = new DefaultTrackSourceFactory();

  TrackSource createSource(
          Uri trackUri,
          com.google.android.exoplayer2.m format,
          List<com.google.android.exoplayer2.m> textTrackFormatList,
          SourceTimestampAdjuster transferListener,
          Map<String, List<String>> requestHeaders,
      ExtractorInput eventLogger,
          PlayerIdentifier eventLoggerListener);
}
