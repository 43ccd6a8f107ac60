/*
 * Declares SwitchPreset as an az3 of gd7, constructed with false.
 */
package unnamed

class SwitchPreset : az3<gd7>(false)
