/*
 * Three-valued mode that carries no extra data; callers choose ALL, ONLY_NON_SYNTHESIZED or NONE.
 */
package unnamed

enum class SynthesisMode {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}
