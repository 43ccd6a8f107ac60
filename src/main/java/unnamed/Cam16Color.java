/*
 * Converts colors between packed ARGB ints and the CAM16 color appearance model under given
 * viewing conditions, and searches for a displayable color that matches a hue, chroma and tone.
 * fromIntInViewingConditions runs the forward model, toIntInViewingConditions runs the inverse,
 * and fromJchInViewingConditions builds an instance directly from lightness, chroma and hue.
 * solveToIntInViewingConditions narrows the chroma by calling solveTone. solveTone narrows
 * lightness J by sending each candidate through toInt and fromInt and measuring its L* with
 * lstarFromY. The short overloads pass ViewingConditions.DEFAULT, and solveTone uses those
 * defaults throughout.
 */
package unnamed;

public class Cam16Color {
    /**
     * Hue angle in degrees: in [0, 360) when built by fromIntInViewingConditions, while fromJch
     * stores h exactly as given.
     */
    public final float hue;
    public final float chroma;
    /**
     * CAM16 lightness J; a value of 0 makes toIntInViewingConditions force alpha to 0.
     */
    public final float lightness;
    /**
     * Brightness Q, colorfulness M and saturation S are stored here, but no method in this class
     * reads them.
     */
    public final float brightness;
    public final float colorfulness;
    public final float saturation;
    /**
     * J*, a*, b* are CAM16-UCS coordinates, and distanceTo compares instances using only these
     * three.
     */
    public final float jstar;
    public final float astar;
    public final float bstar;

    public float getHue() {
        return hue;
    }
    public float getChroma() {
        return chroma;
    }
    public float getLightness() {
        return lightness;
    }
    public float getJstar() {
        return jstar;
    }
    public float getAstar() {
        return astar;
    }
    public float getBstar() {
        return bstar;
    }
    public Cam16Color(
            float hue,
            float chroma,
            float lightness,
            float brightness,
            float colorfulness,
            float saturation,
            float jstar,
            float astar,
            float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.colorfulness = colorfulness;
        this.saturation = saturation;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    public static Cam16Color fromInt(int argb) {
        return fromIntInViewingConditions(argb, ViewingConditions.DEFAULT);
    }

    public static Cam16Color fromIntInViewingConditions(
            final int argb, ViewingConditions viewingConditions) {
        // ColorUtils.linearized yields three channel values, and the LINEAR_RGB_TO_CONE matrix
        // turns them into cone responses.
        float[] linearRgb = ColorUtils.linearized(argb);
        float[][] matrix = ColorUtils.LINEAR_RGB_TO_CONE;

        float redL = linearRgb[0] * matrix[0][0] + linearRgb[1] * matrix[0][1] + linearRgb[2] * matrix[0][2];
        float greenL = linearRgb[0] * matrix[1][0] + linearRgb[1] * matrix[1][1] + linearRgb[2] * matrix[1][2];
        float blueL = linearRgb[0] * matrix[2][0] + linearRgb[1] * matrix[2][1] + linearRgb[2] * matrix[2][2];

        // Chromatic adaptation scales each cone response by its own factor from the viewing
        // conditions.
        float rD = viewingConditions.getRgbD()[0] * redL;
        float gD = viewingConditions.getRgbD()[1] * greenL;
        float bD = viewingConditions.getRgbD()[2] * blueL;

        // Compression works on the absolute value because Math.pow of a negative base with
        // exponent 0.42 returns NaN; the next lines restore the sign.
        float rAF =
                (float) Math.pow((viewingConditions.getFl() * Math.abs(rD)) / 100.0, 0.42);
        float gAF =
                (float) Math.pow((viewingConditions.getFl() * Math.abs(gD)) / 100.0, 0.42);
        float bAF =
                (float) Math.pow((viewingConditions.getFl() * Math.abs(bD)) / 100.0, 0.42);
        // x / (x + 27.13) keeps each response inside (-400, 400), and a zero input, as for black,
        // gives 0.
        float rA = (Math.signum(rD) * 400.0f * rAF) / (rAF + 27.13f);
        float gA = (Math.signum(gD) * 400.0f * gAF) / (gAF + 27.13f);
        float bA = (Math.signum(bD) * 400.0f * bAF) / (bAF + 27.13f);

        // The opponent values a and b, the term u and the achromatic sum p2 feed the hue,
        // lightness and chroma steps below.
        float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
        float b = (float) (rA + gA - 2.0 * bA) / 9.0f;
        float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;

        // atan2 returns values in (-180, 180] degrees, so adding 360 to a negative result puts the
        // hue in [0, 360).
        float atanDegrees =
                (float) Math.atan2(b, a) * 180.0f / (float) Math.PI;
        float hue =
                atanDegrees < 0
                        ? atanDegrees + 360.0f
                        : atanDegrees >= 360 ? atanDegrees - 360.0f : atanDegrees;
        float hueRadians = hue * (float) Math.PI / 180.0f;

        float ac = p2 * viewingConditions.getNbb();
        // Lightness is J = 100 * (ac / Aw)^(c * z). For black (ARGB 0) every response is 0, so ac
        // and J are 0, atan2(0, 0) gives hue 0, and t and therefore chroma also come out 0.
        float j = 100.0f * (float) Math.pow(ac / viewingConditions.getAw(), viewingConditions.getC() * viewingConditions.getZ());
        float q =
                viewingConditions.getFlRoot()
                        * ((4.0f / viewingConditions.getC())
                        * (float) Math.sqrt(j / 100.0f)
                        * (viewingConditions.getAw() + 4.0f));

        float huePrime = (hue < 20.14) ? hue + 360 : hue;
        float eHue = (float) (Math.cos(huePrime * Math.PI / 180.0 + 2.0) + 3.8) * 0.25f;
        float p1 = eHue * 3846.1538f * viewingConditions.getNc() * viewingConditions.getNcb();
        // t grows with the opponent magnitude sqrt(a^2 + b^2) and is divided by u + 0.305. alpha,
        // chroma C, colorfulness M (C times getFlRoot()) and saturation S all derive from t.
        float t = (p1 * (float) Math.sqrt(a * a + b * b)) / (u + 0.305f);
        float alpha =
                (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.getN()), 0.73) * (float) Math.pow(t, 0.9);
        float c = alpha * (float) Math.sqrt(j / 100.0);
        float m = c * viewingConditions.getFlRoot();
        float s =
                50.0f * (float) Math.sqrt((alpha * viewingConditions.getC()) / (viewingConditions.getAw() + 4.0f));
        // For CAM16-UCS, J* compresses J, so J = 100 gives 170 / 1.7 = 100. M* = ln(1 + 0.0228 M)
        // / 0.0228 sets the radius of a* and b* at the hue angle.
        float jstar = 1.7f * j / (0.007f * j + 1.0f);
        float mstar = (float) Math.log(0.0228f * m + 1.0f) * 43.85965f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, c, j, q, m, s, jstar, astar, bstar);
    }

    public static Cam16Color fromJch(float j, float c, float h) {
        return fromJchInViewingConditions(j, c, h, ViewingConditions.DEFAULT);
    }

    /**
     * Computes Q, M, S and the UCS coordinates from J, C and h with no range check on any of them,
     * so h is kept unnormalized.
     */
    public static Cam16Color fromJchInViewingConditions(
            float j, float c, float h, ViewingConditions viewingConditions) {
        float q =
                (4.0f / viewingConditions.getC())
                        * (float) Math.sqrt(j / 100.0)
                        * (viewingConditions.getAw() + 4.0f)
                        * viewingConditions.getFlRoot();
        float m = c * viewingConditions.getFlRoot();
        // Recovers alpha as C / sqrt(J / 100), the inverse of c = alpha * sqrt(j / 100) in the
        // forward path.
        float alpha = c / (float) Math.sqrt(j / 100.0);
        float s =
                50.0f * (float) Math.sqrt(alpha * viewingConditions.getC() / (viewingConditions.getAw() + 4.0f));
        float jstar = 1.7f * j / (0.007f * j + 1.0f);
        float hueRadians = h * (float) Math.PI / 180.0f;
        // Uses the same M* formula as the forward path, so distanceTo compares instances from
        // either path on equal terms.
        float mstar = (float) Math.log(1.0 + 0.0228 * m) * 43.85965f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16Color(h, c, j, q, m, s, jstar, astar, bstar);
    }

    public static int solveToInt(float hueDegrees, float chroma, float lstar) {
        return solveToIntInViewingConditions(
                hueDegrees, chroma, lstar, ViewingConditions.DEFAULT);
    }

    // Binary search on chroma, from the requested value down, for the highest one that can be reached.
    public static int solveToIntInViewingConditions(
            float hueDegrees,
            float chroma,
            float lstar,
            ViewingConditions viewingConditions) {
        // Chroma under 1, or a tone that rounds to 0 or below or to 100 or above, skips the search
        // and returns the achromatic color for lstar. For example, 99.6 rounds to 100 and takes
        // this path.
        if (chroma < 1.0 || Math.round(lstar) <= 0.0 || Math.round(lstar) >= 100.0) {
            return ColorUtils.lstarToArgb(lstar);
        }
        // Hue is clamped rather than wrapped: -10 becomes 0 and 370 becomes 360.
        hueDegrees = hueDegrees < 0 ? 0 : Math.min(360.0f, hueDegrees);
        float high = chroma;
        float mid = chroma;
        float low = 0.0f;
        // smallError marks the first pass. That pass tries the full requested chroma and returns
        // at once if solveTone finds it; only a failure starts the halving.
        boolean smallError = true;
        Cam16Color answer = null;
        // Example with an unreachable chroma of 40: pass 1 tests 40, fails, and sets mid to 20. If
        // 20 works, low becomes 20 and mid 30; otherwise high becomes 20 and mid 10. The loop
        // stops once high - low drops below 0.4 and keeps the last success.
        while (Math.abs(low - high) >= 0.4f) {
            Cam16Color possibleAnswer = solveTone(hueDegrees, mid, lstar);
            if (smallError) {
                if (possibleAnswer != null) {
                    return possibleAnswer.toIntInViewingConditions(viewingConditions);
                }
                mid = (high - low) / 2.0f + low;
                smallError = false;
                continue;
            }
            if (possibleAnswer == null) {
                high = mid;
            } else {
                low = mid;
                answer = possibleAnswer;
            }
            mid = (high - low) / 2.0f + low;
        }
        // No tested chroma gave a color at this tone, so the achromatic color for lstar is
        // returned.
        if (answer == null) {
            return ColorUtils.lstarToArgb(lstar);
        }
        return answer.toIntInViewingConditions(viewingConditions);
    }

    // Binary search on J for a color of this hue and chroma whose tone lies within 0.2 of lstar.
    public static Cam16Color solveTone(final float hueDegrees, final float chroma, final float lstar) {
        // bestDelta and minDistance start at 1000, so they can reach 0 only through an accepted
        // exact hit.
        float high = 100.0f;
        float bestDelta = 1000.0f;
        Cam16Color answer = null;
        float minDistance = 1000.0f;
        float low = 0.0f;

        // Halves [0, 100] until the width is at most 0.01. 100 / 2^13 is about 0.012 and 100 /
        // 2^14 about 0.006, so at most 14 candidates are evaluated.
        while (Math.abs(low - high) > 0.01f) {
            float mid = (high - low) / 2.0f + low;
            // Each candidate J is rendered to ARGB, and its tone is measured on that ARGB rather
            // than predicted from J.
            int argb = fromJch(mid, chroma, hueDegrees).toInt();
            float yFromInt = lstarFromY(ColorUtils.yFromInt(argb));
            float delta = Math.abs(lstar - yFromInt);
            // A candidate within 0.2 of the target tone is read back into CAM16 and compared with
            // the ideal color of the same J and C at the requested hue. A distanceTo of at most 1
            // (a plain UCS distance of about 0.58) accepts it and overwrites any earlier answer,
            // even a closer one.
            if (delta < 0.2f) {
                Cam16Color fromInt = Cam16Color.fromInt(argb);
                float distance = fromInt.distanceTo(fromJch(fromInt.getLightness(), fromInt.getChroma(), hueDegrees));
                if (distance <= 1.0f) {
                    answer = fromInt;
                    bestDelta = delta;
                    minDistance = distance;
                }
            }

            // An exact match on both tone and distance ends the search early.
            if (bestDelta == 0.0f && minDistance == 0.0f) {
                break;
            }
            // The search assumes tone rises with J: a candidate that is too dark raises the lower
            // bound, otherwise the upper bound comes down.
            if (yFromInt < lstar) {
                low = mid;
            } else {
                high = mid;
            }
        }
        // Returns null when no candidate passed both checks, and solveToIntInViewingConditions
        // treats that as an unreachable chroma.
        return answer;
    }

    // Converts relative luminance Y, on a 0 to 100 scale, to CIE L*.
    private static float lstarFromY(float y) {
        // Below 216/24389 (about 0.008856) the linear segment Y * 24389 / 27 / 100 applies; above
        // it the cube root does. Y = 18.42 gives 116 * 0.569 - 16, about 50, and Y = 100 gives
        // 100.
        float yNormalized = y / 100.0f;
        if (yNormalized <= 216.0f / 24389.0f) {
            return yNormalized * 24389.0f / 27.0f;
        }
        return 116.0f * (float) Math.cbrt(yNormalized) - 16.0f;
    }

    public float distanceTo(final Cam16Color other) {
        final float dJ = getJstar() - other.getJstar();
        final float dA = getAstar() - other.getAstar();
        final float dB = getBstar() - other.getBstar();
        // Takes the Euclidean distance d in J*, a*, b* and reshapes it as 1.41 * d^0.63, so d = 1
        // gives 1.41 and d = 0 gives 0.
        return (float) (Math.pow(Math.sqrt(dJ * dJ + dA * dA + dB * dB), 0.63) * 1.41);
    }

    public int toIntInViewingConditions(final ViewingConditions viewingConditions) {
        // Forcing alpha to 0 for zero chroma or zero J avoids 0 / 0 when J is 0. Alpha 0 then
        // makes t, gamma, a and b all 0, which gives a neutral color.
        final float alpha =
                (getChroma() == 0.0f || getLightness() == 0.0f) ? 0.0f : getChroma() / (float) Math.sqrt(getLightness() / 100.0);
        // Inverts alpha = (1.64 - 0.29^n)^0.73 * t^0.9 from the forward path.
        final float t =
                (float)
                        Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.getN()), 0.73), 1.0 / 0.9);
        final float hRad = getHue() * (float) Math.PI / 180.0f;

        final float eHue = 0.25f * (float) (Math.cos(hRad + 2.0) + 3.8);
        // ac inverts j = 100 * (ac / Aw)^(c * z), and p2 undoes ac = p2 * Nbb.
        final float ac =
                viewingConditions.getAw()
                        * (float)
                        Math.pow(getLightness() / 100.0, 1.0 / viewingConditions.getC() / viewingConditions.getZ());
        final float p1 = eHue * 3846.1538f * viewingConditions.getNc() * viewingConditions.getNcb();
        final float p2 = (ac / viewingConditions.getNbb());

        // (23 * (p2 + 0.305) * t) / (23 * p1 + 11 * t * cos(hue) + 108 * t * sin(hue)).
        final float gamma =
                23.0f
                        * (p2 + 0.305f)
                        * t
                        / (23.0f * p1 + 11.0f * t * (float) Math.cos(hRad) + 108.0f * t * (float) Math.sin(hRad));
        final float a = gamma * (float) Math.cos(hRad);
        final float b = gamma * (float) Math.sin(hRad);
        // A fixed linear combination of p2, a and b recovers the three compressed cone responses.
        final float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        final float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        final float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;

        // Inverts the x / (x + 27.13) compression. When |rA| is above 400 the base would be
        // negative, so Math.max clamps it to 0 and pow does not return NaN; the sign is reapplied
        // afterwards.
        final float rCBase = (float) Math.max(0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
        final float rC = Math.signum(rA) * (100.0f / viewingConditions.getFl()) * (float) Math.pow(rCBase, 1.0 / 0.42);
        final float gCBase = (float) Math.max(0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
        final float gC = Math.signum(gA) * (100.0f / viewingConditions.getFl()) * (float) Math.pow(gCBase, 1.0 / 0.42);
        final float bCBase = (float) Math.max(0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
        final float bC = Math.signum(bA) * (100.0f / viewingConditions.getFl()) * (float) Math.pow(bCBase, 1.0 / 0.42);
        // Undoes the per-channel adaptation factors before CONE_TO_XYZ maps the cone values back
        // to XYZ.
        final float rF = rC / viewingConditions.getRgbD()[0];
        final float gF = gC / viewingConditions.getRgbD()[1];
        final float bF = bC / viewingConditions.getRgbD()[2];

        final float[][] matrix = ColorUtils.CONE_TO_XYZ;
        final float x = matrix[0][0] * rF + matrix[0][1] * gF + matrix[0][2] * bF;
        final float y = matrix[1][0] * rF + matrix[1][1] * gF + matrix[1][2] * bF;
        final float z = rF * matrix[2][0] + gF * matrix[2][1] + bF * matrix[2][2];

        return XyzConverter.xyzToArgb(x, y, z);
    }

    public int toInt() {
        return toIntInViewingConditions(ViewingConditions.DEFAULT);
    }
}
