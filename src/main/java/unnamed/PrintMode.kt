/*
 * Three output modes: pretty, debug, or none.
 */
package unnamed

enum class PrintMode {

    PRETTY,
    DEBUG,
    NONE;
}
