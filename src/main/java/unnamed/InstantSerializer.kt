/*
 * Declares a ValueHolder for TimeMark values that has no members of its own.
 */
package unnamed

class InstantSerializer : ValueHolder<TimeMark> {

}
