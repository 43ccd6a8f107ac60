/*
 * Exposes a factory and two extension conversions, each delegating to another call.
 */
package unnamed

public fun a(): pw6 = qw()

public fun pw6.b(): o00 = zz5(this)
public fun iy6.c(): p00 = a06(this)
