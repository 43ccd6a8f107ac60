/*
 * Holds one static method that ignores both its arguments.
 */
package unnamed;

public final class PlaybackFlags {
    // No-op.
    public static void applyFlag(com.google.android.exoplayer2.j.a target, boolean value) {
    }
}
