package unnamed;

import java.io.IOException;

/** Peeks at the leading boxes of an input to decide whether it may be an MP4 file. */
public final class Mp4BoxDetector {

  /** Compatible brands that suggest that the input may be an MP4 file. */
  public static final int[] SUPPORTED_BOX_TYPES =
      new int[] {
        1769172845,
        1769172786,
        1769172787,
        1769172788,
        1769172789,
        1769172790,
        1769172793,
        1635148593,
        1752589105,
        1751479857,
        1635135537,
        1836069937,
        1836069938,
        862401121,
        862401122,
        862417462,
        862417718,
        862414134,
        862414646,
        1295275552,
        1295270176,
        1714714144,
        1801741417,
        1295275600,
        1903435808,
        1297305174,
        1684175153,
        1769172332,
        1885955686
      };

  /**
   * Determines whether the input looks like a fragmented MP4 file, by peeking at its leading
   * boxes.
   *
   * <p>This method is non destructive to the input position.
   *
   * @param input The extractor input to peek from. The position should be set to the start of the
   *     file.
   * @return True if the input looks like a fragmented MP4 file. False otherwise.
   * @throws IOException If an error occurred peeking from the input.
   */
  public static boolean isMp4(ExtractorInput2 input) throws IOException {
    return probeMp4(input, true, false);
  }

  /**
   * Like {@link #isMp4(ExtractorInput2)} but for a file that is not fragmented.
   *
   * @param input The extractor input to peek from. The position should be set to the start of the
   *     file.
   * @param allowBrand Whether to accept the additional optional brand in the ftyp box.
   * @return True if the input looks like an MP4 file that is not fragmented. False otherwise.
   * @throws IOException If an error occurred peeking from the input.
   */
  public static boolean isMp4Lenient(ExtractorInput2 input, boolean allowBrand)
      throws IOException {
    return probeMp4(input, false, allowBrand);
  }

  /**
   * Probes to see if the input can be interpreted as MP4.
   *
   * @param input The extractor input to peek from. The position should be set to the start of the
   *     file.
   * @param strict Whether the input is expected to be fragmented.
   * @param allowBrand Whether to accept the additional optional brand in the ftyp box.
   * @return True if the input can be interpreted as MP4 and its fragmentation matches {@code
   *     strict}. False otherwise.
   * @throws IOException If an error occurred peeking from the input.
   */
  public static boolean probeMp4(
      ExtractorInput2 input, boolean strict, boolean allowBrand) throws IOException {
    long inputLength = input.getLength();
    // A length of -1 means that the length is unknown.
    boolean inputLengthKnown = inputLength != -1;
    // Search at most 4096 bytes, or the whole input when its length is known and smaller. For
    // example, a 1000-byte input gives 1000.
    int bytesToSearch =
        (int) (inputLengthKnown && inputLength <= 4096 ? inputLength : 4096);
    ParsableByteArray2 buffer = new ParsableByteArray2(64);
    int bytesSearched = 0;
    boolean foundGoodFileType = false;
    boolean isFragmented = false;
    // The loop stops when the search window is used up or a header cannot be peeked.
    while (bytesSearched < bytesToSearch) {
      // A box header holds a 32-bit size followed by a 32-bit type.
      int headerSize = 8;
      buffer.reset(headerSize);
      // Failing to peek a header ends the search instead of rejecting the input.
      if (!input.tryPeekFully(buffer.getData(), 0, headerSize, true)) {
        break;
      }
      // The size is read unsigned, so a 32-bit size above 2^31 stays positive.
      long atomSize = buffer.readUnsignedInt();
      int atomType = buffer.readInt();
      if (atomSize == 1) {
        // A size of 1 means that a 64-bit size follows the type.
        input.peekFully(buffer.getData(), headerSize, 8);
        // Raise the limit so the 8 extra bytes after the header can be read.
        buffer.setLimit(16);
        headerSize += 8;
        atomSize = buffer.readLong();
      } else if (atomSize == 0) {
        // A size of 0 means that the box extends to the end of the input.
        long endPosition = input.getLength();
        if (endPosition != -1) {
          // The peek position is already past the header, so the header is added back. For
          // example, end 5000, peek 108, header 8 gives a size of 4900.
          atomSize = endPosition - input.getPeekPosition() + headerSize;
        }
      }

      long atomDataPosition = headerSize;
      // A box smaller than its own header is malformed.
      if (atomSize < atomDataPosition) {
        return false;
      }
      bytesSearched += headerSize;
      // moov: its children are searched as well.
      if (atomType == 1836019574) {
        // The moov size extends the window, and the loop continues without skipping its data, so
        // its children are read next. The window is capped at the input length.
        bytesToSearch += (int) atomSize;
        if (inputLengthKnown && bytesToSearch > inputLength) {
          bytesToSearch = (int) inputLength;
        }

        continue;
      }
      // moof or mvex
      if (atomType == 1836019558 || atomType == 1836475768) {
        isFragmented = true;
        break;
      }
      // The box runs past the search window, so stop without reading it.
      if (bytesSearched + atomSize - atomDataPosition >= bytesToSearch) {

        break;
      }

      int atomDataSize = (int) (atomSize - atomDataPosition);
      bytesSearched += atomDataSize;
      // ftyp
      if (atomType == 1718909296) {

        // ftyp needs at least the major brand and the minor version, which take 4 bytes each.
        if (atomDataSize < 8) {
          return false;
        }
        buffer.reset(atomDataSize);
        input.peekFully(buffer.getData(), 0, atomDataSize);
        // Slot 0 is the major brand, slot 1 is the minor version, and later slots are compatible
        // brands.
        int brandsCount = atomDataSize / 4;
        for (int i = 0; i < brandsCount; i++) {
          if (i == 1) {
            // Skip the minor version.
            buffer.skipBytes(4);
          } else if (isSupportedBox(buffer.readInt(), allowBrand)) {
            foundGoodFileType = true;
            break;
          }
        }
        if (!foundGoodFileType) {

          return false;
        }
      } else if (atomDataSize != 0) {

        input.advancePeekPosition(atomDataSize);
      }
    }
    // Requires an ftyp with a supported brand, and fragmentation must equal strict.
    return foundGoodFileType && strict == isFragmented;
  }

  /**
   * Returns whether the given brand suggests an MP4 file.
   *
   * @param brand The brand to check.
   * @param allowBrand Whether the additional optional brand is accepted as well.
   */
  public static boolean isSupportedBox(int brand, boolean allowBrand) {
    // Any brand whose upper three bytes match is accepted, whatever its last byte.
    if (brand >>> 8 == 3368816) {
      return true;
    }
    // This brand counts only when allowBrand is set.
    if (brand == 1751476579 && allowBrand) {
      return true;
    }
    for (int supportedBrand : SUPPORTED_BOX_TYPES) {
      if (supportedBrand == brand) {
        return true;
      }
    }
    return false;
  }
}
