/*
 * An element that holds an ordered list of child elements.
 */
package unnamed

interface GroupElement : Element {

    val elements: List<Element>
}
