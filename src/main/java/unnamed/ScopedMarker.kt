/*
 * Marker interface extending BaseComponent without adding members.
 */
package unnamed

interface ScopedMarker : BaseComponent
