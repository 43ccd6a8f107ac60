/*
 * Marker interface adding no members to MarkerBase.
 */
package unnamed

interface LinkableMarker : MarkerBase
