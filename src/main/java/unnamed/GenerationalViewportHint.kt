/*
 * Pairs a viewport hint with the generation id it belongs to.
 */
package unnamed

data class GenerationalViewportHint(val generationId: Int, val hint: ViewportHint)
