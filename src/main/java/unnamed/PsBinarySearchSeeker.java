/*
 * Seeks by time in an MPEG program stream by binary search over byte positions.
 * PsTimestampSearcher is the TimestampSeeker passed to the base class. It peeks a window of up to
 * 20,000 bytes at the current position and scans for packs that begin with 0x1BA. It reads each
 * pack's SCR, converts it with adjustTsTimestamp, and reports whether the target lies before,
 * inside or after the window. onSeekFinished resets the buffer to an empty array.
 */
package unnamed;

import java.io.IOException;

public final class PsBinarySearchSeeker extends BinarySearchSeeker {

    
    /**
     * Example: bytes 00 00 01 BA give 0x000001BA. The caller must leave four readable bytes from
     * offset.
     */
    public static int readBigEndianInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24)
                | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8)
                | (data[offset + 3] & 0xFF);
    }

    public PsBinarySearchSeeker(ByteSource3 byteSource, long durationUs, long inputLength) {
        super(
                new DefaultSeekTimestampConverter(),
                new PsTimestampSearcher(byteSource),
                durationUs,
                /* floorTimePosition= */ 0L,
                /* ceilingTimePosition= */ durationUs + 1,
                /* floorBytePosition= */ 0L,
                /* ceilingBytePosition= */ inputLength,
                /* approxBytesPerFrame= */ 188L,
                /* minimumSearchRange= */ 1000);
    }

    public static int readStartCode(byte[] data, int offset) {
        return readBigEndianInt(data, offset);
    }

    public static final class PsTimestampSearcher implements BinarySearchSeeker.TimestampSeeker {
        public final ParsableBuffer buffer;
        public final ByteSource3 sampleRateProvider;

        public PsTimestampSearcher(ByteSource3 byteSource) {
            sampleRateProvider = byteSource;
            buffer = new ParsableBuffer();
        }

        @Override
        public void onSeekFinished() {
            buffer.reset(SharedConstants.EMPTY_BYTE_ARRAY);
        }

        @Override
        public TimestampSearchResult searchForTimestamp(ExtractorInput2 input, long timeUs)
                throws IOException {
            long position = input.getPosition();
            // The window is the smaller of 20,000 bytes and what remains. For example, at position
            // 990,000 of a 1,000,000-byte input, only 10,000 bytes are peeked.
            int bytesToSearch = (int) Math.min(20_000, input.getLength() - position);
            buffer.reset(bytesToSearch);
            input.peekFully(buffer.getData(), 0, bytesToSearch);
            return searchSeekTarget(buffer, timeUs, position);
        }

        public static void skipPackets(ParsableBuffer buffer) {
            // Truncated data sets the position to the limit. This ends the caller's scan loop,
            // because fewer than four bytes then remain.
            int packetStartPos = buffer.limit();

            // Pack header
            if (buffer.bytesLeft() < 10) {
                // Not enough data to contain a pack header
                buffer.setPosition(packetStartPos);
                return;
            }

            buffer.skipBytes(9);
            // The low three bits of the tenth header byte give the stuffing count; for example,
            // 0xFA means two stuffing bytes.
            int stuffingLength = buffer.readUnsignedByte() & 0x07;
            // Skip stuffing bytes.
            if (buffer.bytesLeft() < stuffingLength) {
                buffer.setPosition(packetStartPos);
                return;
            }
            buffer.skipBytes(stuffingLength);

            if (buffer.bytesLeft() < 4) {
                // Not enough data for start code
                buffer.setPosition(packetStartPos);
                return;
            }

            // 0x1BB is the system header start code
            if (readStartCode(buffer.getData(), buffer.getPosition()) == 0x1BB) {
                // Skips the four-byte start code, then a two-byte length, then that many header
                // bytes.
                buffer.skipBytes(4);
                // Skip the system header
                int systemHeaderLength = buffer.readUnsignedShort();
                if (buffer.bytesLeft() < systemHeaderLength) {
                    buffer.setPosition(packetStartPos);
                    return;
                }
                buffer.skipBytes(systemHeaderLength);
            }

            // Skip PES packets
            while (true) {
                // Unlike the other truncation checks, this return leaves the position where it is.
                if (buffer.bytesLeft() < 4) {
                    // Not enough data for start code + length (4 bytes)
                    return;
                }
                int startCode = readStartCode(buffer.getData(), buffer.getPosition());
                if (startCode == 0x1BA || startCode == 0x1B9) {
                    break;
                }
                // Any code without the 0x000001 prefix in its top three bytes ends the run of
                // packets.
                if (startCode >>> 8 != 1) {
                    break;
                }
                buffer.skipBytes(4);
                if (buffer.bytesLeft() < 2) {
                    buffer.setPosition(packetStartPos);
                    return;
                }
                // Skip PES Packet contents
                int pesPacketLength = buffer.readUnsignedShort();
                // Each PES packet is a start code, a two-byte length and that many bytes. For
                // example, a length of 256 skips 256 bytes, clamped at the limit.
                buffer.setPosition(Math.min(buffer.limit(), buffer.getPosition() + pesPacketLength));
            }
        }

        public final TimestampSearchResult searchSeekTarget(ParsableBuffer buffer, long targetTimeUs, long offset) {
            int startOfPack = -1;
            int endOfLastPack = -1;

            // -9223372036854775807L marks an unset timestamp
            long lastPackUs = -9223372036854775807L;

            // Bytes that do not begin the 0x1BA code are stepped over one at a time, to resync on
            // the next pack.
            while (buffer.bytesLeft() >= 4) {
                if (readStartCode(buffer.getData(), buffer.getPosition()) != 0x1BA) {
                    buffer.skipBytes(1);
                    continue;
                }
                buffer.skipBytes(4);
                long packTimestamp = PsTimestampUtil.readScrValueFromPack(buffer);
                if (packTimestamp != -9223372036854775807L) {
                    long packUs = sampleRateProvider.adjustTsTimestamp(packTimestamp);
                    // If a pack is past the target and no earlier pack was seen, the whole window
                    // is too late. Otherwise the target lies after the previous pack, and that
                    // pack's recorded position is returned.
                    if (packUs > targetTimeUs) {
                        if (lastPackUs == -9223372036854775807L) {
                            return TimestampSearchResult.overestimatedResult(packUs, offset);
                        } else {
                            return TimestampSearchResult.targetFoundResult(offset + startOfPack);
                        }
                    }
                    // A pack less than 100,000 units before the target counts as close enough; for
                    // example, a target of 5,000,000 and a pack at 4,950,000 stop here.
                    if (100000 + packUs > targetTimeUs) {
                        return TimestampSearchResult.targetFoundResult(offset + buffer.getPosition());
                    }
                    startOfPack = buffer.getPosition();
                    lastPackUs = packUs;
                }
                skipPackets(buffer);
                endOfLastPack = buffer.getPosition();
            }

            // If no pack passed the target, this reports the last pack's time with the byte
            // position after its packets.
            if (lastPackUs != -9223372036854775807L) {
                return TimestampSearchResult.underestimatedResult(lastPackUs, offset + endOfLastPack);
            } else {
                return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
            }
        }
    }
}
