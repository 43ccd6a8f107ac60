/*
 * Declares a one-method mapping from one TextLine to another TextLine.
 */
package unnamed

interface Transformer3 {
    fun transform(line: TextLine): TextLine
}
