/*
 * Implements MarkerCallback while declaring no fields or methods of its own.
 */
package unnamed;

public final class NoOpMarkerCallback implements MarkerCallback {
}
