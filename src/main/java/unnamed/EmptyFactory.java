package unnamed;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class EmptyFactory implements InstanceProvider {

    /** Instance for singleton usages. */
    public static final InstanceProvider INSTANCE = new EmptyFactory();
}
