package unnamed

import cloud.united.mango.FillMode

/** The app's video scaling as the Mango player's fill mode. */
object FitModeMapper {
    fun toFillMode(fitMode: FitMode): FillMode = when (fitMode) {
        FitMode.FIT_TO_SCREEN -> FillMode.FIT
        FitMode.CROP_TO_FIT -> FillMode.FILL
    }
}
