/*
 * Marker interface with no members of its own; it only tags a type as a SettingsMarker.
 */
package unnamed

interface PlayerSettingsItem: SettingsMarker
