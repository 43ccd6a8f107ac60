/*
 * Returns null typed as whatever T the caller's context infers.
 */
package unnamed;

public final class NullProvider {
    public static <T> T nullValue() {
        return null;
    }
}
