package unnamed;

/**
 * Extractor that feeds the raw stream to an {@link Ac3Reader}, skipping leading ID3 tags when
 * sniffing.
 */
public final class Mp3Extractor implements Extractor {

  /**
   * Factory for {@link Mp3Extractor} instances.
   */
  public static final ExtractorsFactory FACTORY = Mp3Extractor::buildExtractors;

  /**
   * The maximum number of bytes to search when synchronizing, before giving up.
   */
  private static final int MAX_SYNC_BYTES = 8 * 1024;

  /**
   * The whole input goes to this one reader; no container framing is parsed.
   */
  public final Ac3Reader pesReader;
  public final ParsableByteArray scratch;

  public boolean started;

  public Mp3Extractor() {
    pesReader = new Ac3Reader();
    // Each read fills this buffer from offset 0 with at most 2786 bytes.
    scratch = new ParsableByteArray(2786);
  }

  public static Extractor[] buildExtractors() {
    return createExtractors();
  }

  public static Extractor[] createExtractors() {
    return new Extractor[] {new Mp3Extractor()};
  }

  @Override
  public void release() {
    // Do nothing.
  }

  @Override
  public void seek(long position, long timeUs) {
    // Clearing this makes the next read call packetStarted again before consuming.
    started = false;
    pesReader.seek();
  }

  @Override
  public void init(ExtractorOutput output) {
    // One track only, created before endTracks is called.
    pesReader.createTracks(output, new TsPayloadReader.TrackIdGenerator(0, 1));
    output.endTracks();
    // Unknown duration.
    output.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
  }

  @Override
  public boolean sniff(ExtractorInput input) {
    // Sized for one ID3 header. The frame loop below reuses only its first 6 bytes.
    ParsableByteArray scratch = new ParsableByteArray(10);
    int peekedId3Bytes = 0;
    while (true) {
      input.peekFully(scratch.getData(), 0, 10);
      scratch.setPosition(0);
      if (scratch.readUnsignedInt24() != 4801587) { // "ID3"
        input.resetPeekPosition();
        input.advancePeekPosition(peekedId3Bytes);
        int peekedBytes = peekedId3Bytes;
        while (true) {
          int validFrameCount = 0;
          while (true) {
            input.peekFully(scratch.getData(), 0, 6);
            scratch.setPosition(0);
            if (scratch.readUnsignedShort() != 2935) { // sync word 0x0B77
              // Invalid sync word, retry one byte further on
              input.resetPeekPosition();
              peekedBytes++;
              // The count starts after the ID3 tags, so tag bytes never use up the sync budget. A
              // mismatch also resets the frame count to zero.
              if (peekedBytes - peekedId3Bytes >= MAX_SYNC_BYTES) {
                return false;
              }
              input.advancePeekPosition(peekedBytes);
              break;
            }
            // Needs four valid headers in a row, each found by jumping one parsed frame size
            // ahead.
            if (++validFrameCount >= 4) {
              return true;
            }
            int frameSize = Ac3Util.parseAc3SyncframeSize(scratch.getData());
            // An unsizeable header ends sniffing at once rather than scanning further.
            if (frameSize == -1) {
              return false;
            }
            // The 6 header bytes have already been peeked.
            input.advancePeekPosition(frameSize - 6);
          }
        }
      }
      // Skip the ID3 tag.
      scratch.skipBytes(3);
      // The synchsafe length excludes the 10-byte header. A length of 100 moves the start past 110
      // bytes.
      int tagLength = scratch.readSynchSafeInt();
      peekedId3Bytes += tagLength + 10;
      input.advancePeekPosition(tagLength);
    }
  }

  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition) {
    int offset = 0;
    // offset is always 0, so a call never appends to leftover data.
    int readLength = input.read(scratch.getData(), offset, 2786 - offset);
    if (readLength == -1) { // end of input
      return -1;
    }
    scratch.setPosition(0);
    scratch.setLimit(offset + readLength);

    if (!started) {
      // Runs once per start or seek, always with time 0.
      pesReader.packetStarted(0L, 4);
      started = true;
    }
    pesReader.consume(scratch);
    return 0;
  }

}
