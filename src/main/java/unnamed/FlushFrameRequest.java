/*
 * A frame whose getType always reports FLUSH_FRAME; ofFrame builds its header as a FlushFrameEvent
 * from an emit count and a reason.
 */
package unnamed;

public final class FlushFrameRequest extends BaseFrame {

  public static FlushFrameRequest ofFrame(int emitCount, String reason) {
    FrameHeader header = new FlushFrameEvent(emitCount, reason);
    return new FlushFrameRequest(header);
  }

  public FlushFrameRequest(FrameHeader header) {
    super(header);
  }

  @Override
  public final FrameType getType() {
    return FrameType.FLUSH_FRAME;
  }
}
