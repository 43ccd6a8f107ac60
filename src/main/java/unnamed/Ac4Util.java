/*
 * Decodes AC-4 sync frame headers into a SyncFrameInfo, writes a minimal 7-byte header, and builds
 * an audio Format from one sample-rate bit. parseSyncFrame reads bit fields strictly in stream
 * order, so each read depends on every earlier one. parseSyncFrameSize applies the same frame-size
 * rule to raw bytes, and getFrameSize runs parseSyncFrame on a copy of a buffer's next 16 bytes.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Utility methods for parsing AC-4 frame headers.
 */
public final class Ac4Util {

  /**
   * Holds sample format information as presented by a syntax element.
   */
  public static final class SyncFrameInfo {

    public final int channelMode;
    public final int channelCount;
    public final int sampleRate;
    public final int frameSize;
    public final int bitrate;

    public SyncFrameInfo(
        int channelMode,
        int channelCount,
        int sampleRate,
        int frameSize,
        int bitrate) {
      this.channelMode = channelMode;
      this.channelCount = channelCount;
      this.sampleRate = sampleRate;
      this.frameSize = frameSize;
      this.bitrate = bitrate;
    }

  }

  /**
   * Samples per frame, indexed by frame rate index; indices 14 and 15 have no entry, so
   * parseSyncFrame reports 0 for them.
   */
  public static final int[] FRAME_SIZES =
      new int[] {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};

  public static void writeSyncFrameHeader(int frameSize, ParsableBytes data) {
    // Always writes the 24-bit size form: 0xFFFF in bytes 2 and 3 sends the size to bytes 4 to 6.
    data.reset(7);
    byte[] frameBytes = data.getData();
    frameBytes[0] = (byte) 0xAC;
    frameBytes[1] = 0x40;
    frameBytes[2] = (byte) 0xFF;
    frameBytes[3] = (byte) 0xFF;
    frameBytes[4] = (byte) ((frameSize >> 16) & 0xFF);
    frameBytes[5] = (byte) ((frameSize >> 8) & 0xFF);
    frameBytes[6] = (byte) (frameSize & 0xFF);
  }

  public static Format createFormat(
          ParsableBytes frame, String trackId, String language, DrmInitData drmInitData) {
    frame.skipBytes(1);

    // This is the second byte of the frame; bit 0x20 set means 48 kHz.
    int sampleRate = ((frame.readUnsignedByte() & 0x20) >> 5) == 1 ? 48000 : 44100;

    return new Format.Builder()
        .U(trackId)
        .g0("audio/ac4")
        .J(2)
        .h0(sampleRate)
        .O(drmInitData)
        .X(language)
        .G();
  }

  public static int getFrameSize(ByteBuffer data) {
    // Fewer than 16 remaining bytes throws BufferUnderflowException; the position is restored so
    // the caller's read point is unchanged, and the result is the sample count stored in bitrate.
    byte[] ts = new byte[16];
    int ofv = data.position();
    data.get(ts);
    ((Buffer) data).position(ofv);
    return parseSyncFrame(new ParsableBits(ts)).bitrate;
  }

  /**
   * Parses an AC-4 sync frame header.
   *
   * @param frame The frame data to parse.
   * @return A {@link SyncFrameInfo} with information about the frame.
   */
  public static SyncFrameInfo parseSyncFrame(ParsableBits frame) {

    /* Synchronization Signal */
    int sync_word_d = frame.readBits(16);

    // Example: AC 40 00 64 gives 100 plus a 4-byte header, 104, or 106 with sync word 0xAC41; AC
    // 40 FF FF 00 10 00 gives 4096 plus 7, 4103.
    int frame_size = frame.readBits(16);
    int byteNum;

    /* Determine 24-bit mode */
    if (frame_size == 0xffff) {
      frame_size = frame.readBits(24);
      byteNum = 7;
    } else {
      byteNum = 4;
    }

    /* Total frame size */
    frame_size += byteNum;

    if (sync_word_d == 0xAC41) {
      frame_size += 2;
    }

    int bitstream_version = frame.readBits(2);

    if (bitstream_version == 0x3) {
      bitstream_version += readVariableBits(frame, 2);
    }

    int sequence_counter = frame.readBits(10);

    boolean b_wait_frames = frame.readBit();
    // The wait-frame fields are read only so that the later fields line up.
    if (b_wait_frames) {

      int wait_frames = frame.readBits(3);

      if (wait_frames > 0) {
        frame.skipBits(2);
      }

    }

    boolean fs_indicator = frame.readBit();
    int sampleRate = fs_indicator ? 48000 : 44100;

    int frame_rate_index = frame.readBits(4);

    int sampleCount;
    if (sampleRate == 44100 && frame_rate_index == 13) {
      sampleCount = FRAME_SIZES[frame_rate_index];
    } else if (sampleRate == 48000 && frame_rate_index < FRAME_SIZES.length) {
      sampleCount = FRAME_SIZES[frame_rate_index];
      // Some frame rates add one sample on certain frames of the five-frame sequence.
      switch (sequence_counter % 5) {
        // Example: index 3 (1601) at counter 6 lands in case 1 and yields 1602; index 8 gains one
        // at counters 1 to 4 mod 5, index 11 at 2 and 4.
        case 1:
        case 3:
          if (frame_rate_index == 3 || frame_rate_index == 8) {
            sampleCount++;
          }
          break;
        case 2:
          if (frame_rate_index == 8 || frame_rate_index == 11) {
            sampleCount++;
          }
          break;
        case 4:
          if (frame_rate_index == 3 || frame_rate_index == 8 || frame_rate_index == 11) {
            sampleCount++;
          }
          break;
        default:
          break;
      }
    } else {
      sampleCount = 0;
    }

    return new SyncFrameInfo(bitstream_version, 2, sampleRate,
        frame_size,
        sampleCount);
  }

  /**
   * tsOff is only compared with 0xAC41; the size always comes from bytes 2 to 6, and fewer than 7
   * bytes gives -1 even for the 16-bit form.
   */
  public static int parseSyncFrameSize(byte[] ts, int tsOff) {
    int headerSize = 7;
    if (ts.length < 7) {
      return -1;
    }

    int frame_size = (ts[2] & 0xff) << 8
        | (ts[3] & 0xff);

    if (frame_size == 0xffff) {
      frame_size = (ts[4] & 0xff) << 16
          | (ts[5] & 0xff) << 8
          | (ts[6] & 0xff);
    } else {
      headerSize = 4;
    }

    /* Total frame size */
    return frame_size + (tsOff == 0xAC41 ? headerSize + 2 : headerSize);
  }

  /* === Helper functions === */

  public static int readVariableBits(ParsableBits frame, int nBits) {
    // Each nBits chunk is followed by a continue bit, and continuing adds one and shifts. Example
    // with nBits 2 and bits 10 1 01 0: 2, then 3, then 12, then 13.
    int value = 0;
    while (true) {
      value += frame.readBits(nBits);
      if (!frame.readBit()) break;
      value += 1;
      value <<= nBits;
    }
    return value;
  }

}
