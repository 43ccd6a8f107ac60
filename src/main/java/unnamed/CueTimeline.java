package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A {@link CueSource} backed by a sorted array of cue times, where each time
 * has exactly one cue.
 */
public final class CueTimeline implements CueSource {

  /**
   * Must be sorted ascending and the same length as cues; the time at index i belongs to the cue
   * at index i.
   */
  public final long[] cueTimesUs;
  public final ChannelEntry[] cues;

  /**
   * Creates an instance using the cues at the specified `cueTimesUs`.
   */
  public CueTimeline(ChannelEntry[] cues, long[] cueTimesUs) {
    this.cues = cues;
    this.cueTimesUs = cueTimesUs;
  }

  @Override
  public int getNextIndex(long timeUs) {
    int index = SharedConstants.binarySearchCeil(cueTimesUs, timeUs, false, false);
    // An index equal to the length means no cue time at or after timeUs, which is reported as -1.
    return index < cueTimesUs.length ? index : -1;
  }

  @Override
  public long getEventTime(int index) {
    Assertions.checkArgument(index >= 0);
    Assertions.checkArgument(index < cueTimesUs.length);
    return cueTimesUs[index];
  }

  @Override
  public List<ChannelEntry> getCuesAtTime(long timeUs) {
    int index = SharedConstants.binarySearchFloor(cueTimesUs, timeUs, true, false);
    // -1 means timeUs is before the first cue time. EMPTY entries mark gaps and give an empty
    // list.
    return (index != -1 && cues[index] != ChannelEntry.EMPTY)
        ? Collections.singletonList(cues[index])
        : Collections.emptyList();
  }

  @Override
  public int getEventCount() {
    return cueTimesUs.length;
  }
}
