/*
 * Validates audio frame headers against stream-level info and extracts the frame's first sample
 * number. peekFrameHeader peeks the header without consuming input, restores the peek position and
 * hands a scratch copy to parseFrameHeader. parseFrameHeader splits the first 32-bit word into
 * keys and then checks channel assignment, bit depth, the reserved bit, the coded frame index,
 * block size, sample rate and a CRC-8. readFirstSampleNumber decodes only the coded number from
 * the start of the input.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;

public final class FrameHeaderParser {

	/**
	 * A mutable out-parameter that lets the boolean validators also hand back the decoded sample
	 * number.
	 */
	public static final class LongHolder {
		public long value;
	}

	
	public static boolean isBlockSizeValid(ParsableByteArray buffer, StreamInfo streamInfo, int blockSizeCode) {
		int blockSize = getBlockSize(buffer, blockSizeCode);
		// -1 marks an unusable key, and a size above the stream maximum also fails.
		return blockSize != -1 && blockSize <= streamInfo.maxBlockSize;
	}
	
	public static boolean isFrameCrcValid(ParsableByteArray buffer, int startPos) {
		// The CRC byte follows the header fields, and endPos - 1, that byte's own offset, is
		// passed as the end of the checked range starting at startPos.
		int frameCrc = buffer.readUnsignedByte();
		int endPos = buffer.getPosition();
		int expectedCrc = AndroidUtil.crc8(buffer.getData(), startPos, endPos - 1, 0);
		return frameCrc == expectedCrc;
	}
	
	public static boolean readFrameIndex(ParsableByteArray buffer, StreamInfo streamInfo, boolean variableBlockSize, LongHolder result) {
		long frameIndex;
		try {
			// A malformed coded sequence raises NumberFormatException, which becomes a false
			// result.
			frameIndex = buffer.readUtf8EncodedLong();
		} catch (NumberFormatException e) {
			return false;
		}
		if (!variableBlockSize) {
			// With fixed block size the coded value is a frame number, so it is scaled to a sample
			// number; for example, frame 3 with maxBlockSize 4096 gives 12288.
			frameIndex *= streamInfo.maxBlockSize;
		}
		result.value = frameIndex;
		return true;
	}
	
	/**
	 * Reads and return the given block size.
	 */
	public static int getBlockSize(ParsableByteArray buffer, int blockSizeKey) {
		// Examples: key 3 gives 576 << 1 = 1152 and key 10 gives 256 << 2 = 1024. Keys 6 and 7
		// read an extra 8- or 16-bit field holding the size minus one, so 0xFF yields 256. Key 0
		// and any other value return -1.
		switch (blockSizeKey) {
		case 1:
			return 192;
		case 2:
		case 3:
		case 4:
		case 5:
			return 576 << (blockSizeKey - 2);
		case 6:
			return buffer.readUnsignedByte() + 1;
		case 7:
			return buffer.readUnsignedShort() + 1;
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
			return 256 << (blockSizeKey - 8);
		default:
			return -1;
		}
	}

	/**
	 * Reads and verifies the sample rate of a frame.
	 */
	public static boolean isSampleRateValid(ParsableByteArray buffer, StreamInfo streamInfo, int sampleRateCode) {
		int expectedSampleRate = streamInfo.sampleRate;
		// Keys 1 to 11 are table rates, so they must equal the stream's own code. Keys 12 to 14
		// read an explicit rate in kHz, Hz or tens of Hz; for example, key 14 with 4410 gives
		// 44100.
		switch (sampleRateCode) {
		case 0:
			// Use value from streamInfo.
			return true;
		case 12: {
			int sampleRate = buffer.readUnsignedByte() * 1000;
			return sampleRate == expectedSampleRate;
		}
		case 13:
		case 14: {
			int sampleRate = buffer.readUnsignedShort();
			if (sampleRateCode == 14) {
				sampleRate *= 10;
			}
			return sampleRate == expectedSampleRate;
		}
		default:
			if (sampleRateCode > 11) {
				// Codes from 15 upwards are invalid.
				return false;
			}
			break;
		}
		return sampleRateCode == streamInfo.sampleRateCode;
	}

	public static boolean isBitDepthValid(int bitsPerSampleKey, StreamInfo streamInfo) {
		// Key 0 defers to the stream info and passes; key 4, for example, requires 16 bits per
		// sample.
		return bitsPerSampleKey == 0 ? true : bitDepthForKey(bitsPerSampleKey) == streamInfo.bitsPerSample;
	}

	// Keys 3 and 7 are reserved and match no bit depth.
	private static int bitDepthForKey(int bitsPerSampleKey) {
		switch (bitsPerSampleKey) {
		case 1:
			return 8;
		case 2:
			return 12;
		case 4:
			return 16;
		case 5:
			return 20;
		case 6:
			return 24;
		default:
			return -1;
		}
	}

	public static boolean isChannelAssignmentValid(int channelAssignmentKey, StreamInfo streamInfo) {
		// Keys 0 to 7 encode the channel count minus one, so key 1 means 2 channels. Keys 8 to 10
		// require stereo, and keys 11 to 15 are rejected.
		if (channelAssignmentKey <= 7) {
			return channelAssignmentKey == streamInfo.channels - 1;
		} else if (channelAssignmentKey <= 10) {
			return streamInfo.channels == 2;
		} else {
			return false;
		}
	}
	
	public static boolean parseFrameHeader(ParsableByteArray buffer, StreamInfo streamInfo, int syncCode, LongHolder result) {
		int startPosition = buffer.getPosition();
		long frameHeader = buffer.readUnsignedInt();
		// The top 16 bits must equal syncCode exactly, so the caller's syncCode also fixes the
		// blocking bit tested next.
		if (frameHeader >>> 16 != syncCode) {
			return false;
		}
		boolean variableBlockSize = (frameHeader >>> 16 & 0x01L) == 0x01L;
		int blockSizeKey = (int) (frameHeader >>> 12 & 0x0FL);
		int sampleRateKey = (int) (frameHeader >>> 8 & 0x0FL);
		int channelAssignmentKey = (int) (frameHeader >>> 4 & 0x0FL);
		int bitsPerSampleKey = (int) (frameHeader >>> 1 & 0x07L);
		boolean reservedByte = ((frameHeader >>> 0 & 0x01L) == 0x01L);
		// The short-circuiting chain matters. The frame index, block size, sample rate and CRC
		// checks read variable-length fields from the buffer in header order, so each must run
		// only after the previous one has consumed its bytes.
		return isChannelAssignmentValid(channelAssignmentKey, streamInfo)
				&& isBitDepthValid(bitsPerSampleKey, streamInfo)
				&& !reservedByte
				&& readFrameIndex(buffer, streamInfo, variableBlockSize, result)
				&& isBlockSizeValid(buffer, streamInfo, blockSizeKey)
				&& isSampleRateValid(buffer, streamInfo, sampleRateKey)
				&& isFrameCrcValid(buffer, startPosition);
	}
	
	public static boolean peekFrameHeader(ExtractorInput input, StreamInfo streamInfo, int syncCode, LongHolder sampleNumberHolder) {
		long initialPosition = input.getPeekPosition();
		byte[] frameStartBytes = new byte[2];
		// peekFully moves only the peek position; the read position is untouched.
		input.peekFully(frameStartBytes, 0, 2);
		
		int frameStartMarker = (frameStartBytes[0] & 0xFF) << 8 | (frameStartBytes[1] & 0xFF);
		if (frameStartMarker != syncCode) {
			// Frame not found.
			input.resetPeekPosition();
			// Resetting and then re-advancing returns the peek position to where it was on entry,
			// not to the read position.
			input.advancePeekPosition((int) (initialPosition - input.getPosition()));
			return false;
		}
		
		// Supply the frame header to the scratch buffer.
		ParsableByteArray scratch = new ParsableByteArray(16);
		System.arraycopy(frameStartBytes, 0, scratch.getData(), 0, 2);
		scratch.setLimit(ExtractorUtil.peekToLength(input, scratch.getData(), 2, 14));
		
		// Restore the peek position, then parse the copied frame header.
		input.resetPeekPosition();
		input.advancePeekPosition((int) (initialPosition - input.getPosition()));
		return parseFrameHeader(scratch, streamInfo, syncCode, sampleNumberHolder);
	}
	
	public static long readFirstSampleNumber(ExtractorInput input, StreamInfo streamInfo) {
		try {
			input.resetPeekPosition();
			// Skip the first byte; the low bit of the second byte selects variable blocking and so
			// decides how the coded number is interpreted.
			input.advancePeekPosition(1);
			byte[] extendedFrameHeaderByte = new byte[1];
			input.peekFully(extendedFrameHeaderByte, 0, 1);
			boolean hasExtendedBlockingStrategyField = (extendedFrameHeaderByte[0] & 0x01) == 0x01;
			// This skips the remaining two fixed header bytes, leaving the peek position at offset
			// 4, where the coded number starts.
			input.advancePeekPosition(2);
			
			// The remaining header fields should contain a 1 to 7 byte sampleNumber (inclusive).
			int extendedHeaderBytesLength = 1 + 5 + (hasExtendedBlockingStrategyField ? 1 : 0);
			ParsableByteArray sampleNumberBuffer = new ParsableByteArray(extendedHeaderBytesLength);
			sampleNumberBuffer.setLimit(ExtractorUtil.peekToLength(input, sampleNumberBuffer.getData(), 0, extendedHeaderBytesLength));
			
			// Read the varlen int from the buffer.
			input.resetPeekPosition();
			LongHolder sampleNumberHolder = new LongHolder();
			// The blocking bit is passed as variableBlockSize, so a fixed-size stream gets its
			// frame number scaled by maxBlockSize.
			if (!readFrameIndex(sampleNumberBuffer, streamInfo, hasExtendedBlockingStrategyField, sampleNumberHolder)) {
				throw ParserException.a(null, null);
			}
			
			return sampleNumberHolder.value;
		} catch (Throwable thrown) {
			// rethrow lets checked exceptions from the input escape unchanged even though this
			// method declares none.
			throw rethrow(thrown);
		}
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
