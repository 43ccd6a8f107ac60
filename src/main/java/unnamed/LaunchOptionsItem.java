/*
 * A frame built from a header, whose getType always reports FrameType.LAUNCH_OPTIONS.
 */
package unnamed;

public final class LaunchOptionsItem extends BaseFrame {

    public LaunchOptionsItem(FrameHeader header) {
        super(header);
    }

    @Override
    public final FrameType getType() {
        return FrameType.LAUNCH_OPTIONS;
    }
}
