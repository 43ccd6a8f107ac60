/*
 * Maps one Id3Frame to an Id3Tags result.
 */
package unnamed;

public interface Converter {
  Id3Tags convert(Id3Frame id3Frame);
}
