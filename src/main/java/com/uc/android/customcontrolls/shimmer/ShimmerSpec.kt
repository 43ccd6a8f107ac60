/*
 * Holds the colours and gradient stops of a shimmer effect, built through chained builders.
 * setAlpha and setBaseColor each change one part of baseColor: alpha in the top byte and RGB in
 * the lower three bytes. build fills the four colours as base, highlight, highlight, base, and
 * sets fixed stops around the centre.
 */
package com.uc.android.customcontrolls.shimmer

import android.graphics.Color
import com.ug.eon.android.R
import unnamed.ColorUtils
import unnamed.MathUtils2
import unnamed.ThemeHelper
import unnamed.roundFloatToInt

class ShimmerSpec {
  // Gradient.
  val stops = FloatArray(4)
  /**
   * Each colour is paired with the stop at the same index.
   */
  val colors = IntArray(4)

  // Shimmer.
  var highlightColor = Color.WHITE

  // Background.
  var baseColor = 0x4CFFFFFF // white, .3 opacity

  fun scaleWidth(width: Int): Int {
    // Width is doubled and height kept, e.g. 100 by 40 becomes 200 by 40.
    return roundFloatToInt(width * 2f)
  }

  fun scaleHeight(height: Int): Int {
    return roundFloatToInt(height * 1f)
  }

  fun buildColors() {
    colors[0] = baseColor
    colors[1] = highlightColor
    colors[2] = highlightColor
    colors[3] = baseColor
  }

  fun buildStops() {
    // With these constants the stops are 0.1, 0.4995, 0.5005 and 0.9, so the clamps never change
    // them.
    stops[0] = MathUtils2.max(0.5f - 0.4f, 0f)
    stops[1] = MathUtils2.max(0.5f - 0.0005f, 0f)
    stops[2] = MathUtils2.min(0.5f + 0.0005f, 1f)
    stops[3] = MathUtils2.min(0.5f + 0.4f, 1f)
  }

  companion object

  open class ShimmerBuilder<T : ShimmerBuilder<T>> {

    val spec = ShimmerSpec()

    /**
     * The same spec instance is changed in place and returned, so later builder calls also alter a
     * spec that was already built.
     */
    fun build(): ShimmerSpec {
      spec.buildColors()
      spec.buildStops()
      return spec
    }

    companion object BuilderCompanion {
      private fun clampAlpha(min: Float, max: Float, value: Float): Float {
        return MathUtils2.min(max, MathUtils2.max(min, value))
      }
    }

    open fun resetAlpha(): ShimmerBuilder<T> {
      return setAlpha(1f)
    }

    fun setAlpha(alpha: Float): ShimmerBuilder<T> {
      // Alpha is clamped to 0..1, then scaled and truncated, e.g. 0.5 gives 127, which replaces
      // the top byte while RGB is kept.
      val alphaIntCopy = (clampAlpha(0f, 1f, alpha) * 0xFF).toInt()
      spec.baseColor =
          (spec.baseColor and 0xFFFFFF) or (alphaIntCopy.shl(24)) // shift it to the lead byte
      return this
    }
  }

  class SkeletonBuilder : ShimmerSpec.ShimmerBuilder<SkeletonBuilder>() {

    /**
     * Evaluated once when the builder is created, with -1 taken to mean the theme colour is unset.
     */
    private val baseColorUnset =
        ThemeHelper.getColor(R.string.backgroundSkeletonBase) == -1

    fun applyDefaults(): SkeletonBuilder {
      // Alpha is reset to 0xFF first; setBaseColor keeps alpha, so the defaults give an opaque
      // base.
      super.resetAlpha()
      setBaseColor(
          if (baseColorUnset) ColorUtils.getDefaultSkeletonBaseColor()
          else ThemeHelper.getColor(R.string.backgroundSkeletonBase))
      setHighlightColor(ThemeHelper.getColor(R.string.backgroundPage))
      return this
    }

    /**
     * Sets the background (base) color of the shimmer effect. The alpha of the current base color
     * is kept.
     *
     * @param color color
     * @return builder
     */
    fun setBaseColor(color: Int): ShimmerSpec.SkeletonBuilder {
      // The incoming colour's alpha is dropped, e.g. current 0xFF000000 with 0x80123456 gives
      // 0xFF123456.
      spec.baseColor = (spec.baseColor and 0xFFFFFF.inv()) or (color and 0xFFFFFF)
      return this
    }

    fun setHighlightColor(color: Int): ShimmerSpec.SkeletonBuilder {
      spec.highlightColor = color
      return this
    }
  }
}
