/*
 * Hands readIfAbsent to BitTracker. It answers true for elements that are non-optional but
 * nullable and keeps that answer in lastReadResult.
 */
package unnamed

class ReadIfAbsentHelper(descriptor: SchemaDescriptor) {

  var lastReadResult = false
    private set
  private val reader = BitTracker(descriptor, this::readIfAbsent)

  fun advance(index: Int) {
    reader.setBit(index)
  }

  fun getCurrentIndex(): Int = reader.nextBit()

  fun readIfAbsent(descriptor: SchemaDescriptor, index: Int): Boolean {
    val result = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
    lastReadResult = result
    return result
  }
}
