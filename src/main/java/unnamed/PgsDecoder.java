/*
 * Decodes PGS subtitle data into bitmap cues. decode loads the bytes and inflates them if they
 * start with 0x78. It then reads segments, each with a one-byte type and a two-byte length.
 * Palette, object and presentation segments fill a shared CueBuilder, and each end segment turns
 * the builder's state into a Cue and resets it. The builder, both buffers and the inflater are
 * instance state reused across calls, so calls on one decoder must not overlap.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

/**
 * A {@link SimpleSubtitleDecoder} for PGS subtitles.
 */
public final class PgsDecoder extends SimpleSubtitleDecoder {

    public final ParsableBytes buffer;
    public final ParsableBytes inflatedBuffer;
    public final CueBuilder cueBuilder;

    /**
     * Created on the first compressed payload and reused after that.
     */
    public Inflater inflater;

    public PgsDecoder() {
        super("PgsDecoder");
        buffer = new ParsableBytes();
        inflatedBuffer = new ParsableBytes();
        cueBuilder = new CueBuilder();
    }

    @Override
    public Subtitle decode(byte[] data, int size, boolean reset) {
        buffer.reset(data, size);
        maybeInflate(buffer);
        // Clears any leftover state, so a cue never spans two decode calls.
        cueBuilder.reset();
        ArrayList<Cue> cues = new ArrayList<>();
        // Three bytes is the size of one segment header, so fewer trailing bytes are ignored.
        while (buffer.bytesLeft() >= 3) {
            Cue cue = readCue(buffer, cueBuilder);
            if (cue != null) {
                cues.add(cue);
            }
        }
        return new PgsSubtitle(Collections.unmodifiableList(cues));
    }

    public final void maybeInflate(ParsableBytes data) {
        if (data.bytesLeft() > 0 && data.peekUnsignedByte() == 0x78) {
            if (inflater == null) {
                inflater = new Inflater();
            }
            // When Nullables.inflate returns false, data keeps its original bytes and is parsed as
            // it is.
            if (Nullables.inflate(data, inflatedBuffer, inflater)) {
                data.reset(inflatedBuffer.getData(), inflatedBuffer.limit());
            }
        }
    }

    public static Cue readCue(ParsableBytes buffer, CueBuilder cueBuilder) {
        int limit = buffer.limit();
        int type = buffer.readUnsignedByte();
        int segmentLength = buffer.readUnsignedShort();
        // Example: the header 0x16 0x00 0x13 is type 22 with length 19, so the next segment starts
        // 19 bytes after this header.
        int nextSegmentPosition = buffer.getPosition() + segmentLength;

        Cue cue = null;
        // A segment that runs past the end moves the buffer to the limit, which ends the decode
        // loop.
        if (nextSegmentPosition > limit) {
            buffer.setPosition(limit);
        } else {
            switch (type) {
                case 20: // palette segment
                    CueBuilder.applyPaletteSegment(cueBuilder, buffer, segmentLength);
                    break;
                case 21: // object segment
                    CueBuilder.applyObjectSegment(cueBuilder, buffer, segmentLength);
                    break;
                case 22: // presentation segment
                    CueBuilder.applyPresentationSegment(cueBuilder, buffer, segmentLength);
                    break;
                case 128: // end segment
                    cue = cueBuilder.buildCue();
                    cueBuilder.reset();
                    break;
                default:
                    break;
            }

            // Seeking to the declared end keeps segments aligned even when a parser reads fewer
            // bytes or returns early.
            buffer.setPosition(nextSegmentPosition);
        }

        return cue;
    }

    /**
     * Builds individual PGS cues.
     */
    public static final class CueBuilder {

        public final ParsableBytes bitmapData;
        /**
         * Indexed by a one-byte color index, so its 256 entries cover every possible index.
         */
        public final int[] palette;

        public boolean colorsSet;

        public int planeWidth;
        public int planeHeight;
        public int bitmapX;
        public int bitmapY;
        public int bitmapWidth;
        public int bitmapHeight;

        public CueBuilder() {
            bitmapData = new ParsableBytes();
            palette = new int[256];
        }

        public void reset() {
            planeWidth = 0;
            planeHeight = 0;
            bitmapX = 0;
            bitmapY = 0;
            bitmapWidth = 0;
            bitmapHeight = 0;
            bitmapData.setLimit(0);
            colorsSet = false;
        }

        public static void applyPresentationSegment(CueBuilder cueBuilder, ParsableBytes buffer, int segmentLength) {
            cueBuilder.parsePresentationSegment(buffer, segmentLength);
        }

        public static void applyPaletteSegment(CueBuilder cueBuilder, ParsableBytes buffer, int segmentLength) {
            cueBuilder.parsePaletteSegment(buffer, segmentLength);
        }

        public static void applyObjectSegment(CueBuilder cueBuilder, ParsableBytes buffer, int segmentLength) {
            cueBuilder.parseObjectSegment(buffer, segmentLength);
        }

        public Cue buildCue() {
            // A cue needs both plane sizes, both bitmap sizes, a palette and every declared bitmap
            // byte. If any is missing, null is returned and decode adds nothing.
            if (planeWidth == 0 || planeHeight == 0
                    || bitmapWidth == 0 || bitmapHeight == 0
                    || bitmapData.limit() == 0
                    || bitmapData.getPosition() != bitmapData.limit()
                    || !colorsSet) {
                return null;
            }

            bitmapData.setPosition(0);
            int[] argbBitmapData = new int[bitmapWidth * bitmapHeight];
            int argbBitmapDataIndex = 0;
            while (argbBitmapDataIndex < argbBitmapData.length) {
                int colorIndex = bitmapData.readUnsignedByte();
                // Run-length decoding: a nonzero byte is one pixel of that palette color, and a
                // zero byte starts an escape.
                if (colorIndex != 0) {
                    argbBitmapData[argbBitmapDataIndex++] = palette[colorIndex];
                } else {
                    int switchBits = bitmapData.readUnsignedByte();
                    // A zero after the escape writes no pixels, so rows follow from the bitmap
                    // width alone. Example: 00 C1 05 07 has bit 0x40 set, giving length (0x01 <<
                    // 8) | 0x05 = 261, and bit 0x80 set, giving the color palette[7]. Without 0x80
                    // the run uses color 0, which is fully transparent.
                    if (switchBits != 0) {
                        int runLength =
                                (switchBits & 0x40) == 0 ? (switchBits & 0x3F) : ((switchBits & 0x3F) << 8) | bitmapData.readUnsignedByte();
                        int color =
                                (switchBits & 0x80) == 0 ? 0 : palette[bitmapData.readUnsignedByte()];
                        // Clipping each run to the pixels left keeps writes inside the array.
                        runLength = Math.min(runLength, argbBitmapData.length - argbBitmapDataIndex);
                        Arrays.fill(argbBitmapData, argbBitmapDataIndex, argbBitmapDataIndex + runLength, color);
                        argbBitmapDataIndex += runLength;
                    }
                }
            }
            Bitmap bitmap =
                    Bitmap.createBitmap(argbBitmapData, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            // Position, line and size are fractions of the plane; for example, bitmapX 480 on a
            // plane 1920 wide gives position 0.25.
            return new Cue.Builder()
                    .setBitmap(bitmap)
                    .setPosition(bitmapX / (float) planeWidth)
                    .setPositionAnchor(0)
                    .setLine(bitmapY / (float) planeHeight, 0)
                    .setLineAnchor(0)
                    .setSize(bitmapWidth / (float) planeWidth)
                    .setBitmapHeight(bitmapHeight / (float) planeHeight)
                    .build();
        }

        public final void parseObjectSegment(ParsableBytes buffer, int segmentLength) {
            // The first four bytes are three skipped bytes and a flag byte whose top bit marks the
            // first fragment.
            if (segmentLength < 4) {
                return;
            }

            buffer.skipBytes(3);
            boolean isBaseFragment = (buffer.readUnsignedByte() & 0x80) != 0;
            int remaining = segmentLength - 4;

            if (isBaseFragment) {
                if (remaining < 7) {
                    return;
                }
                // Example: a declared length of 34 allocates 30 bytes of pixel data after the
                // width and height.
                int bitmapDataLength = buffer.readInt24();
                // The declared length includes the width and height.
                if (bitmapDataLength < 4) {
                    return;
                }
                bitmapWidth = buffer.readUnsignedShort();
                bitmapHeight = buffer.readUnsignedShort();
                bitmapData.reset(new byte[bitmapDataLength - 4], bitmapDataLength - 4);
                bitmapData.setPosition(0);
                remaining -= 7;
            }

            // Copy as much of the segment as still fits into the bitmap data.
            int position = bitmapData.getPosition();
            int limit = bitmapData.limit();
            // Later fragments, which have no size header, append at the saved position. Bytes
            // beyond the allocated size are left for readCue to seek past.
            if (position < limit && remaining > 0) {
                int bytesToRead = Math.min(remaining, limit - position);
                buffer.readBytes(bitmapData.getData(), position, bytesToRead);
                bitmapData.setPosition(position + bytesToRead);
            }
        }

        public final void parsePresentationSegment(ParsableBytes buffer, int segmentLength) {
            // 19 bytes is two 2-byte plane sizes, 11 skipped bytes and two 2-byte offsets.
            if (segmentLength < 19) {
                return;
            }

            planeWidth = buffer.readUnsignedShort();
            planeHeight = buffer.readUnsignedShort();
            buffer.skipBytes(11);
            bitmapX = buffer.readUnsignedShort();
            bitmapY = buffer.readUnsignedShort();
        }

        public final void parsePaletteSegment(ParsableBytes buffer, int segmentLength) {
            // Two header bytes plus 5 bytes per entry. Example: length 12 passes, since 12 % 5 =
            // 2, and gives 12 / 5 = 2 entries.
            if (segmentLength % 5 != 2) {
                return;
            }

            buffer.skipBytes(2);

            // Entries not listed in this segment become 0, which is fully transparent.
            Arrays.fill(palette, 0);
            int entryCount = segmentLength / 5;

            for (int i = 0; i < entryCount; i++) {
                int index = buffer.readUnsignedByte();
                int y = buffer.readUnsignedByte();
                double cr = buffer.readUnsignedByte();
                double cb = buffer.readUnsignedByte();
                int alpha = buffer.readUnsignedByte();

                // Converts YCrCb to RGB, with each channel passed to Nullables.clamp with bounds 0
                // and 255. Example: y 128 with cr and cb at 128 gives 128 for all three channels.
                int r = Nullables.clamp((int) (y + (1.4020 * (cr - 128))), 0, 255);
                int g = Nullables.clamp((int) (y - (0.34414 * (cb - 128)) - (0.71414 * (cr - 128))), 0, 255);
                int b = Nullables.clamp((int) (y + (1.7720 * (cb - 128))), 0, 255);

                palette[index] = (alpha << 24) | (r << 16) | (g << 8) | b;
            }

            colorsSet = true;
        }

    }
}
