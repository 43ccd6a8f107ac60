/*
 * Declares only a shared static instance and adds no behaviour.
 */
package unnamed;

public final class NoOpCallback implements InstanceProvider {
    public static final InstanceProvider instance = new NoOpCallback();
}
