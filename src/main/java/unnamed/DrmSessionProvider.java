/*
 * Single-method interface whose implementers return a value for the one argument they are given.
 */
package unnamed;

public interface DrmSessionProvider {
    com.google.android.exoplayer2.drm.d acquireSession(com.google.android.exoplayer2.p corePublication);
}
