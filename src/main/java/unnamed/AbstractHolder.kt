/*
 * Abstract base type that implements DescriptorContainer and adds no members.
 */
package unnamed

abstract class AbstractHolder : DescriptorContainer
