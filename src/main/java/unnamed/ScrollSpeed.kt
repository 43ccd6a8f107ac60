/*
 * Four scroll speed levels, declared in order from SLOW to SUPER_FAST.
 */
package unnamed

enum class ScrollSpeed { SLOW, NORMAL, FAST, SUPER_FAST }
