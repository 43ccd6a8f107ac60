package unnamed;

/**
 * Default {@link Provider} implementation.
 */
public final class DefaultPolicy implements Provider {

}
