/*
 * Holds a package-wide string computed once by a04.i at class initialization.
 */
package unnamed

val TAG: String = a04.i("ConstraintTracker")
