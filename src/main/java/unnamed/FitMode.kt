/*
 * Enumerates two display fit modes: fit to screen, or crop to fit.
 */
package unnamed

enum class FitMode {

    FIT_TO_SCREEN, CROP_TO_FIT;
}
