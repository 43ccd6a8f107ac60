package unnamed;

import android.net.Uri;

/** Timeline exposing a single period. */
public final class SinglePeriodTimeline extends androidx.media3.common.t {

  /**
   * Plain identity object; only this instance matches in the uid lookup below.
   */
  public static final Object PERIOD_ID = new Object();

  public static final androidx.media3.common.k PLACEHOLDER_TIMELINE_ITEM =
      new androidx.media3.common.k.c().e("SinglePeriodTimeline").i(Uri.EMPTY).a();

  public final long presentationStartTimeMs;
  public final long windowStartTimeMs;
  public final long elapsedRealtimeEpochOffsetMs;
  public final long periodDurationUs;
  public final long windowDurationUs;
  public final long positionInFirstPeriodUs;
  public final long defaultPositionUs;
  public final boolean isSeekable;
  public final boolean isDynamic;
  public final boolean isPlaceholder;
  public final Object manifest;
  public final androidx.media3.common.k mediaItem;
  public final androidx.media3.common.k.g liveConfiguration;

  /**
   * Creates a timeline with one period of the specified duration and associated manifest.
   *
   * @param durationUs The duration of the period and of the window, in microseconds.
   * @param isSeekable Whether seeking is supported.
   * @param isDynamic Whether the window is dynamic.
   * @param useLiveConfiguration Whether to use the live configuration of the media item.
   * @param manifest The manifest. May be null.
   * @param mediaItem The media item.
   */
  public SinglePeriodTimeline(
      long durationUs,
      boolean isSeekable,
      boolean isDynamic,
      boolean useLiveConfiguration,
      Object manifest,
      androidx.media3.common.k mediaItem) {
    // Period and window share one duration; the window starts at offset 0 and defaults to position
    // 0.
    this(
        durationUs,
        durationUs,
        /* windowPositionInFirstPeriodUs= */ 0,
        /* defaultPositionUs= */ 0,
        isSeekable,
        isDynamic,
        useLiveConfiguration,
        manifest,
        mediaItem);
  }

  /**
   * Creates a timeline with one period and one window.
   *
   * @param periodDurationUs The duration of the period, in microseconds.
   * @param windowDurationUs The duration of the window, in microseconds.
   * @param windowPositionInFirstPeriodUs The position of the window in the first period, in
   *     microseconds.
   * @param defaultPositionUs The default start position relative to the start of the window, in
   *     microseconds.
   * @param isSeekable Whether seeking is supported.
   * @param isDynamic Whether the window is dynamic.
   * @param useLiveConfiguration Whether to use the live configuration of the media item.
   * @param manifest The manifest. May be null.
   * @param mediaItem The media item.
   */
  public SinglePeriodTimeline(
      long periodDurationUs,
      long windowDurationUs,
      long windowPositionInFirstPeriodUs,
      long defaultPositionUs,
      boolean isSeekable,
      boolean isDynamic,
      boolean useLiveConfiguration,
      Object manifest,
      androidx.media3.common.k mediaItem) {
    // All three wall-clock times are unset. The live configuration is read from mediaItem before
    // the non-null check, so a null mediaItem with useLiveConfiguration throws here.
    this(
        /* presentationStartTimeMs= */ -9223372036854775807L,
        /* windowStartTimeMs= */ -9223372036854775807L,
        /* elapsedRealtimeEpochOffsetMs= */ -9223372036854775807L,
        periodDurationUs,
        windowDurationUs,
        windowPositionInFirstPeriodUs,
        defaultPositionUs,
        isSeekable,
        isDynamic,
        /* isPlaceholder= */ false,
        manifest,
        mediaItem,
        useLiveConfiguration ? mediaItem.d_3 : null);
  }

  /**
   * Creates a timeline with one period and one window.
   *
   * @param presentationStartTimeMs The start time of the presentation, in milliseconds.
   * @param windowStartTimeMs The window's start time, in milliseconds.
   * @param elapsedRealtimeEpochOffsetMs The offset between elapsed realtime and epoch time, in
   *     milliseconds.
   * @param periodDurationUs The duration of the period, in microseconds.
   * @param windowDurationUs The duration of the window, in microseconds.
   * @param windowPositionInFirstPeriodUs The position of the window in the first period, in
   *     microseconds.
   * @param defaultPositionUs The default start position relative to the start of the window, in
   *     microseconds.
   * @param isSeekable Whether seeking is supported.
   * @param isDynamic Whether the window is dynamic.
   * @param isPlaceholder Whether the default position is left unprojected.
   * @param manifest The manifest. May be null.
   * @param mediaItem The media item.
   * @param liveConfiguration The live configuration, or null.
   */
  public SinglePeriodTimeline(
      long presentationStartTimeMs,
      long windowStartTimeMs,
      long elapsedRealtimeEpochOffsetMs,
      long periodDurationUs,
      long windowDurationUs,
      long windowPositionInFirstPeriodUs,
      long defaultPositionUs,
      boolean isSeekable,
      boolean isDynamic,
      boolean isPlaceholder,
      Object manifest,
      androidx.media3.common.k mediaItem,
      androidx.media3.common.k.g liveConfiguration) {
    this.presentationStartTimeMs = presentationStartTimeMs;
    this.windowStartTimeMs = windowStartTimeMs;
    this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
    this.periodDurationUs = periodDurationUs;
    this.windowDurationUs = windowDurationUs;
    this.positionInFirstPeriodUs = windowPositionInFirstPeriodUs;
    this.defaultPositionUs = defaultPositionUs;
    this.isSeekable = isSeekable;
    this.isDynamic = isDynamic;
    this.isPlaceholder = isPlaceholder;
    this.manifest = manifest;
    // mediaItem is required; manifest and liveConfiguration may be null.
    this.mediaItem = Checks.checkNotNull(mediaItem);
    this.liveConfiguration = liveConfiguration;
  }

  /**
   * Always 1, matching the single index accepted by the window lookup.
   */
  @Override
  public int u() {
    return 1;
  }

  @Override
  public androidx.media3.common.t.d t(
      int windowIndex, androidx.media3.common.t.d window, long defaultPositionProjectionUs) {
    // Only index 0 is valid.
    Checks.checkIndex(windowIndex, 0, 1);
    long defaultPositionUs = this.defaultPositionUs;
    // Projection applies only to dynamic, non-placeholder windows and only when a nonzero
    // projection is requested. Otherwise the stored default position is returned unchanged.
    if (isDynamic && !isPlaceholder && defaultPositionProjectionUs != 0) {
      // Example: default 5_000_000, projection 3_000_000 and window 6_000_000 give 8_000_000. That
      // is past the window, so the position becomes unset.
      if (windowDurationUs != -9223372036854775807L) {
        // Project the default position forward; past the end of the window it becomes unset.
        defaultPositionUs += defaultPositionProjectionUs;
        if (defaultPositionUs > windowDurationUs) {
          defaultPositionUs = -9223372036854775807L;
        }
      } else {
        // With an unknown window duration, the projected position cannot be bounded, so it is left
        // unset.
        defaultPositionUs = -9223372036854775807L;
      }
    }
    return window.j(
        androidx.media3.common.t.d.H,
        mediaItem,
        manifest,
        presentationStartTimeMs,
        windowStartTimeMs,
        elapsedRealtimeEpochOffsetMs,
        isSeekable,
        isDynamic,
        liveConfiguration,
        defaultPositionUs,
        windowDurationUs,
        0,
        0,
        positionInFirstPeriodUs);
  }

  /**
   * Always 1, matching the single index accepted by the period lookup.
   */
  @Override
  public int n() {
    return 1;
  }

  @Override
  public androidx.media3.common.t.b l(
      int periodIndex, androidx.media3.common.t.b period, boolean setIds) {
    Checks.checkIndex(periodIndex, 0, 1);
    // The uid is filled in only when ids are requested; otherwise it stays null.
    Object uid = setIds ? PERIOD_ID : null;
    // Passes the negated window position. For example, a window starting 2_000_000 µs into the
    // period gives -2_000_000.
    return period.v(
        null,
        uid,
        0,
        periodDurationUs,
        -positionInFirstPeriodUs);
  }

  @Override
  public int g(Object uid) {
    // Any other uid, including null, yields -1.
    return PERIOD_ID.equals(uid) ? 0 : -1;
  }

  @Override
  public Object r(int periodIndex) {
    Checks.checkIndex(periodIndex, 0, 1);
    return PERIOD_ID;
  }
}
