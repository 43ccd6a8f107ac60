/*
 * Immutable value holding a player's name and version, compared by value.
 */
package unnamed

data class NativePlayerInfo(val playerName: String, val playerVersion: String)
