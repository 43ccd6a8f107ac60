package unnamed;

/**
 * Pair of status queries: whether something is loading and whether it is ready.
 */
public interface StateFlags {
    boolean isLoading();

    boolean isReady();
}
