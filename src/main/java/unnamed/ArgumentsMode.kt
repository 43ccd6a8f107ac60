/*
 * Three ways to parenthesize arguments; only ALWAYS_PARENTHESIZED sets both flags, and
 * NO_ARGUMENTS sets neither.
 */
package unnamed

enum class ArgumentsMode(val parenthesized: Boolean = false, val alwaysParenthesized: Boolean = false) {
    NO_ARGUMENTS,
    UNLESS_EMPTY(parenthesized = true),
    ALWAYS_PARENTHESIZED(parenthesized = true, alwaysParenthesized = true);
}
