package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GaplessInfo {
    /**
     * The text must start with a space; the first hex field is skipped, group 1 is the delay and
     * group 2 the padding.
     */
    public static final Pattern smpbPattern = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");

    /**
     * -1 while no gapless information has been parsed.
     */
    public int encoderDelay = -1;
    public int encoderPadding = -1;

    /**
     * Whether gapless information is available.
     */
    public boolean hasGapless() {
        return encoderDelay != -1 && encoderPadding != -1;
    }

    /**
     * Parses the delay and padding from the text of an "iTunSMPB" tag.
     */
    public final boolean parseSmpb(String tagText) {
        Matcher matcher = smpbPattern.matcher(tagText);
        boolean foundMatch = matcher.find();
        if (foundMatch) {
            try {
                // Eight hex digits above 7fffffff overflow int and throw, so such a tag is
                // rejected.
                int delay = Integer.parseInt(StringUtil.stripSpaces(matcher.group(1)), /* radix= */16);
                int padding = Integer.parseInt(StringUtil.stripSpaces(matcher.group(2)), /* radix= */16);
                // A zero pair counts as no information: the fields keep their old values and false
                // is returned.
                if (delay > 0 || padding > 0) {
                    this.encoderDelay = delay;
                    this.encoderPadding = padding;
                    return true;
                }
            } catch (NumberFormatException ex) {
                // Ignore.
            }
        }
        return false;
    }

    /**
     * Looks for an "iTunSMPB" tag in TXXX or freeform frames and parses the first valid one.
     */
    public boolean parseFromTags(Id3Tags id3Tags) {
        // Stops at the first tag that parses; later iTunSMPB tags are ignored.
        for (int i = 0; i < id3Tags.size(); i++) {
            Id3Tags.Frame frame = id3Tags.get(i);
            if (frame instanceof TxxxFrame) {
                TxxxFrame txxxFrame = (TxxxFrame) frame;
                if ("iTunSMPB".equals(txxxFrame.description) && parseSmpb(txxxFrame.value)) {
                    return true;
                }
            } else if (frame instanceof FreeformFrame) {
                FreeformFrame mp4Frame = (FreeformFrame) frame;
                // Vendor-specific tags are written in form ----:COM.APPLE.iTunes:tagName
                if ("com.apple.iTunes".equals(mp4Frame.mean)
                        && "iTunSMPB".equals(mp4Frame.name) && parseSmpb(mp4Frame.data)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Parses delay (upper bits) and padding (lower 12 bits) from a packed value.
     */
    public boolean parseFromPacked(int encoderDelayAndPadding) {
        // Example: 0x240F30 gives delay 0x240 (576) and padding 0xF30 (3888).
        int delay = encoderDelayAndPadding >> 12;
        int padding = encoderDelayAndPadding & ((1 << 12) - 1);
        if (delay > 0 || padding > 0) {
            this.encoderDelay = delay;
            this.encoderPadding = padding;
            return true;
        }
        return false;
    }
}
