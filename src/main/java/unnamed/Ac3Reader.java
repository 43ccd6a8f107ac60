package unnamed;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

/** Parses a continuous (E-)AC-3 byte stream and extracts individual samples. */
public final class Ac3Reader implements ElementaryStreamReader {

  private static final int HEADER_SIZE = 128;

  private static final int STATE_FINDING_SYNC = 0;
  private static final int STATE_READING_HEADER = 1;
  private static final int STATE_READING_SAMPLE = 2;

  /**
   * Sentinel for "no timestamp", equal to Long.MIN_VALUE + 1.
   */
  private static final long TIME_UNSET = -9223372036854775807L;
  private static final int TRACK_TYPE_AUDIO = 1;
  private static final int BUFFER_FLAG_KEY_FRAME = 1;

  public final String language;

  public final BitBuffer bitArray;
  /**
   * Wraps the same array as bitArray, so bytes read into headerBytes are exactly what parseHeader
   * parses.
   */
  public final ParsableBuffer headerBytes;

  public String trackId;
  public TrackOutput trackOutput;
  public long sampleDurationUs;

  public androidx.media3.common.i format;

  // Used when parsing the header.
  public int frameSize;

  public int state;
  public int frameBytesRead;
  public boolean previousWasSyncByte;

  /**
   * Stays TIME_UNSET until a packet supplies a timestamp. Until then, sample data is written but
   * no sample metadata is emitted.
   */
  public long timeUs;

  public Ac3Reader() {
    this(null);
  }

  public Ac3Reader(String language) {
    state = STATE_FINDING_SYNC;
    timeUs = TIME_UNSET;
    bitArray = new BitBuffer(new byte[HEADER_SIZE]);
    headerBytes = new ParsableBuffer(bitArray.data);
    this.language = language;
  }

  @Override
  public void reset() {
    // format and trackOutput are kept, so a later header with unchanged parameters does not send
    // the format again.
    state = STATE_FINDING_SYNC;
    frameBytesRead = 0;
    previousWasSyncByte = false;
    timeUs = TIME_UNSET;
  }

  @Override
  public void packetStarted(long pesTimeUs, int flags) {
    // A packet without a timestamp keeps the time extrapolated from earlier frames.
    if (pesTimeUs != TIME_UNSET) {
      timeUs = pesTimeUs;
    }
  }

  @Override
  public void createTracks(
      ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
    // A new id must be generated before the format and track ids are read.
    idGenerator.generateNewId();
    trackId = idGenerator.getFormatId();
    trackOutput = extractorOutput.track(idGenerator.getTrackId(), TRACK_TYPE_AUDIO);
  }

  @Override
  public void packetFinished() {
    // Do nothing.
  }

  @Override
  public void consume(ParsableBuffer data) {
    // createTracks must have run before any data is consumed.
    Assertions.checkStateNotNull(trackOutput);
    while (data.bytesLeft() > 0) {
      switch (state) {
        case STATE_FINDING_SYNC:
          if (findSyncWord(data)) {
            state = STATE_READING_HEADER;
            // The two sync bytes were consumed by findSyncWord. They are written back so the
            // header buffer starts at the frame's first byte and frameBytesRead already counts
            // them.
            headerBytes.getData()[0] = 0x0B;
            headerBytes.getData()[1] = 0x77;
            frameBytesRead = 2;
          }
          break;
        case STATE_READING_HEADER:
          // The header may arrive across several calls. readInto resumes at frameBytesRead.
          if (readInto(data, headerBytes.getData(), HEADER_SIZE)) {
            parseHeader();
            headerBytes.setPosition(0);
            // The header bytes are output as part of the sample, so each sample holds the whole
            // frame from the sync word onward.
            trackOutput.sampleData(headerBytes, HEADER_SIZE);
            state = STATE_READING_SAMPLE;
          }
          break;
        case STATE_READING_SAMPLE:
          // frameSize covers the bytes already read. With frameSize 768 and 128 bytes read, 640
          // more are taken.
          int bytesToRead = Math.min(data.bytesLeft(), frameSize - frameBytesRead);
          trackOutput.sampleData(data, bytesToRead);
          frameBytesRead += bytesToRead;
          if (frameBytesRead == frameSize) {
            if (timeUs != TIME_UNSET) {
              trackOutput.sampleMetadata(timeUs, BUFFER_FLAG_KEY_FRAME, frameSize, 0, null);
              // Each frame advances the time by one frame duration until the next packet
              // timestamp.
              timeUs += sampleDurationUs;
            }
            state = STATE_FINDING_SYNC;
          }
          break;
        default:
          // Never happens.
          break;
      }
    }
  }

  /**
   * Attempts to read {@code targetLength} bytes into {@code targetData}, updating {@link
   * #frameBytesRead}. Returns whether {@code targetLength} bytes have been read.
   *
   * @param data The source from which to read.
   * @param targetData The target byte array.
   * @param targetLength The target length.
   * @return Whether {@code targetLength} bytes have been read.
   */
  public final boolean readInto(ParsableBuffer data, byte[] targetData, int targetLength) {
    // frameBytesRead serves as both the write offset into targetData and the running count.
    int bytesToRead = Math.min(data.bytesLeft(), targetLength - frameBytesRead);
    data.readBytes(targetData, frameBytesRead, bytesToRead);
    frameBytesRead += bytesToRead;
    return frameBytesRead == targetLength;
  }

  /**
   * Parses the sample header, populating {@link #format}, {@link #frameSize} and {@link
   * #sampleDurationUs}.
   */
  @RequiresNonNull("output")
  public final void parseHeader() {
    bitArray.setPosition(0);
    Ac3Util.SyncFrameInfo frameInfo = Ac3Util.parseSyncFrame(bitArray);
    // The format is rebuilt and re-sent only when frameInfo differs from format.O, format.P or
    // format.B.
    if (format == null
        || frameInfo.channelCount != format.O
        || frameInfo.sampleRate != format.P
        || !SharedConstants.areEqual(frameInfo.mimeType, format.B)) {
      androidx.media3.common.i.b formatBuilder =
          new androidx.media3.common.i.b()
              .U(trackId)
              .g0(frameInfo.mimeType)
              .J(frameInfo.channelCount)
              .h0(frameInfo.sampleRate)
              .X(language)
              .b0(frameInfo.bitrate);
      if ("audio/ac3".equals(frameInfo.mimeType)) {
        formatBuilder.I(frameInfo.bitrate);
      }
      format = formatBuilder.G();
      trackOutput.format(format);
    }
    frameSize = frameInfo.frameSize;
    // In this class a sample is an access unit (syncframe in AC-3), but the MediaFormat sample rate
    // specifies the number of PCM audio samples per second.
    sampleDurationUs = (1000000L * frameInfo.sampleCount) / format.P;
  }

  /**
   * Searches {@code data} for the next AC-3 synchronization word, advancing the position to the
   * byte after the synchronization word. Returns true if the synchronization word was found. If no
   * synchronization word was found, all remaining bytes of {@code data} are consumed and false is
   * returned.
   *
   * <p>Whether the last byte read was the first sync byte is kept between calls, so a
   * synchronization word split across two calls is still found.
   *
   * @param data The buffer to search.
   * @return True if the synchronization word was found. False otherwise.
   */
  public final boolean findSyncWord(ParsableBuffer data) {
    while (true) {
      if (data.bytesLeft() <= 0) {
        return false;
      }

      if (!previousWasSyncByte) {
        previousWasSyncByte = data.readUnsignedByte() == 0x0B;
        continue;
      }

      int syncByte = data.readUnsignedByte();
      if (syncByte == 0x77) {
        previousWasSyncByte = false;
        return true;
      }
      // A 0x0B that fails as the second byte may itself start the word, so 0B 0B 77 is still
      // found.
      previousWasSyncByte = syncByte == 0x0B;
    }
  }
}
