/*
 * Holds an immutable list of cues with a position and converts the pair to and from an Android
 * Bundle. toBundle writes only the cues that have no bitmap under FIELD_CUES, plus the position
 * under FIELD_POSITION_US. fromBundle, also exposed as CREATOR, reads both keys back, so bitmap
 * cues do not survive a round trip.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class CueGroup implements Bundleable {

  /** Empty cue group. */
  public static final CueGroup EMPTY = new CueGroup(ImmutableList.of(), /* positionUs= */ 0L);

  /**
   * toBundle and fromBundle must use the same keys for a bundle written by one to be read by the
   * other.
   */
  public static final String FIELD_CUES = AndroidUtil.intToString(0);
  public static final String FIELD_POSITION_US = AndroidUtil.intToString(1);

  /** The list of {@linkplain Cue cues} in this cue group. */
  public final ImmutableList<Cue> cues;

  /** The position of this cue group. */
  public final long positionUs;

  public CueGroup(List<Cue> cues, long positionUs) {
    // copyOf gives an immutable list, so later changes to the caller's list do not reach this
    // group.
    this.cues = ImmutableList.copyOf(cues);
    this.positionUs = positionUs;
  }

  public static ImmutableList<Cue> getTextOnlyCues(List<Cue> cues) {
    ImmutableList.Builder<Cue> cuesBuilder = ImmutableList.builder();
    for (int i = 0; i < cues.size(); i++) {
      // Keeps cues whose bitmap is null, in their original order; for example [text, bitmap, text]
      // yields the two text cues.
      if (cues.get(i).bitmap == null) {
        cuesBuilder.add(cues.get(i));
      }
    }
    return cuesBuilder.build();
  }

  // Bundleable implementation

  public static final Bundleable.Creator<CueGroup> CREATOR = CueGroup::fromBundle;


  public static final CueGroup fromBundle(Bundle bundle) {
    ArrayList<Bundle> cuesBundle = bundle.getParcelableArrayList(FIELD_CUES);
    // A missing cue list gives an empty group instead of failing, and a missing position reads as
    // 0.
    ImmutableList<Cue> cues =
        cuesBundle == null ? ImmutableList.of() : BundleConverter.fromBundleList(Cue.CREATOR, cuesBundle);
    long positionUs = bundle.getLong(FIELD_POSITION_US);
    return new CueGroup(cues, positionUs);
  }

  @Override
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList(FIELD_CUES, BundleConverter.toBundleArrayList(getTextOnlyCues(cues)));
    bundle.putLong(FIELD_POSITION_US, positionUs);
    return bundle;
  }
}
