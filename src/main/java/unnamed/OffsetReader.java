/*
 * Wraps an extractor input so its position, peek position and length are reported relative to an
 * offset, which must not exceed the input's position at construction.
 */
package unnamed;

public final class OffsetReader extends ForwardingExtractorInput {

  public final long offset;

  public OffsetReader(ExtractorInput input, long offset) {
    super(input);
    Checks.check(input.getPosition() >= offset);
    this.offset = offset;
  }

  @Override
  public long getPeekPosition() {
    return super.getPeekPosition() - offset;
  }

  @Override
  public long getLength() {
    return super.getLength() - offset;
  }

  @Override
  public long getPosition() {
    return super.getPosition() - offset;
  }

}
