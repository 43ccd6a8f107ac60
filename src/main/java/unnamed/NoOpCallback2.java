/*
 * Implements Provider with an empty body and adds no members.
 */
package unnamed;

public final class NoOpCallback2 implements Provider {

}
