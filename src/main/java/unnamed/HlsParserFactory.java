/*
 * Creates ExoPlayer HLS playlist parsers for ParserFactory callers, either plain or built from the
 * given master playlist and previous media playlist.
 */
package unnamed;

import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;

public final class HlsParserFactory implements ParserFactory {

  @Override
  public com.google.android.exoplayer2.upstream.h.a<Playlist> createParser() {
    return new HlsPlaylistParser();
  }

  @Override
  public com.google.android.exoplayer2.upstream.h.a<Playlist> createParserWithTrackers(
      com.google.android.exoplayer2.source.hls.playlist.d masterPlaylist,
      com.google.android.exoplayer2.source.hls.playlist.c previousMediaPlaylist) {
    return new HlsPlaylistParser(masterPlaylist, previousMediaPlaylist);
  }
}
