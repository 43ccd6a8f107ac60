/*
 * Holds minimum, middle and maximum targets for saturation and luminance together with three
 * weights, read back through the getters, and provides six shared presets. Each preset starts from
 * the constructor's defaults and then passes through one saturation setter and one luminance
 * setter. Most setters overwrite only some slots, so a preset's final numbers come from the
 * defaults plus whichever setters ran. The presets are shared static objects with mutable public
 * arrays, so normalizeWeights or a direct write on one changes it everywhere it is used.
 */
package unnamed;

public final class PaletteTarget {
    public static final PaletteTarget DARK_MUTED;
    public static final PaletteTarget DARK_VIBRANT;
    public static final PaletteTarget LIGHT_MUTED;
    public static final PaletteTarget LIGHT_VIBRANT;
    public static final PaletteTarget MUTED;
    public static final PaletteTarget VIBRANT;

    static {
        // Every preset starts from defaults of 0, 0.5 and 1, and the setters overwrite only some
        // slots. VIBRANT ends with saturation 0.35, 1.0, 1.0 and luminance 0.3, 0.5, 0.7.
        PaletteTarget paletteTarget = new PaletteTarget();
        // The field is assigned before the setters run; both names refer to the same object, so
        // the setters still shape the preset.
        VIBRANT = paletteTarget;
        setVibrantSaturation(paletteTarget);
        setDarkLuminance(VIBRANT);

        // DARK_VIBRANT ends with saturation 0.35, 1.0, 1.0 and luminance 0.0, 0.26, 0.45, the
        // luminance minimum staying at its default.
        PaletteTarget darkVibrant = new PaletteTarget();
        DARK_VIBRANT = darkVibrant;
        setVibrantSaturation(darkVibrant);
        setMutedLuminance(DARK_VIBRANT);

        // MUTED ends with saturation 0.0, 0.3, 0.4 and luminance 0.3, 0.5, 0.7.
        PaletteTarget muted = new PaletteTarget();
        MUTED = muted;
        setNormalSaturation(muted);
        setDarkLuminance(MUTED);

        // LIGHT_VIBRANT ends with saturation 0.35, 1.0, 1.0 and luminance 0.55, 0.74, 1.0.
        PaletteTarget lightVibrant = new PaletteTarget();
        LIGHT_VIBRANT = lightVibrant;
        setVibrantSaturation(lightVibrant);
        setLightLuminance(LIGHT_VIBRANT);

        // DARK_MUTED ends with saturation 0.0, 0.3, 0.4 and luminance 0.0, 0.26, 0.45.
        PaletteTarget darkMuted = new PaletteTarget();
        DARK_MUTED = darkMuted;
        setNormalSaturation(darkMuted);
        setMutedLuminance(DARK_MUTED);

        // LIGHT_MUTED ends with saturation 0.0, 0.3, 0.4 and luminance 0.55, 0.74, 1.0.
        PaletteTarget lightMuted = new PaletteTarget();
        LIGHT_MUTED = lightMuted;
        setNormalSaturation(lightMuted);
        setLightLuminance(LIGHT_MUTED);
    }

    /**
     * Slot 0 is the minimum, slot 1 the middle target and slot 2 the maximum, as the getters read
     * them.
     */
    public final float[] luminanceTargets;
    public final float[] saturationTargets;
    /**
     * Slot 0 is read as the population weight, slot 1 as the saturation weight and slot 2 as the
     * luminance weight.
     */
    public final float[] weights;
    public boolean weightsEnabled;

    /**
     * The arrays must be allocated before the default setters write into them; the default weights
     * already sum to 1.0.
     */
    public PaletteTarget() {
        this.saturationTargets = new float[3];
        this.luminanceTargets = new float[3];
        this.weights = new float[3];
        this.weightsEnabled = true;
        setDefaultWeights();
        setDefaultTargets(this.saturationTargets);
        setDefaultTargets(this.luminanceTargets);
    }

    public static void setDefaultTargets(float[] target) {
        target[0] = 0.0f;
        target[1] = 0.5f;
        target[2] = 1.0f;
    }

    public final void setDefaultWeights() {
        this.weights[0] = 0.24f;
        this.weights[1] = 0.52f;
        this.weights[2] = 0.24f;
    }

    public static void setDarkLuminance(PaletteTarget target) {
        target.luminanceTargets[0] = 0.3f;
        target.luminanceTargets[1] = 0.5f;
        target.luminanceTargets[2] = 0.7f;
    }

    public static void setLightLuminance(PaletteTarget target) {
        target.luminanceTargets[0] = 0.55f;
        target.luminanceTargets[1] = 0.74f;
    }

    public static void setMutedLuminance(PaletteTarget target) {
        target.luminanceTargets[1] = 0.26f;
        target.luminanceTargets[2] = 0.45f;
    }

    public static void setVibrantSaturation(PaletteTarget target) {
        target.saturationTargets[0] = 0.35f;
        target.saturationTargets[1] = 1.0f;
    }

    public static void setNormalSaturation(PaletteTarget target) {
        target.saturationTargets[1] = 0.3f;
        target.saturationTargets[2] = 0.4f;
    }

    public float getSaturationWeight() {
        return this.weights[1];
    }

    public float getLuminanceMax() {
        return this.luminanceTargets[2];
    }

    public float getSaturationMax() {
        return this.saturationTargets[2];
    }

    public float getLuminanceMin() {
        return this.luminanceTargets[0];
    }

    public float getSaturationMin() {
        return this.saturationTargets[0];
    }

    public float getLuminanceWeight() {
        return this.weights[2];
    }

    public float getPopulationWeight() {
        return this.weights[0];
    }

    public float getLuminance() {
        return this.luminanceTargets[1];
    }

    public float getSaturation() {
        return this.saturationTargets[1];
    }

    public boolean isEnabled() {
        return this.weightsEnabled;
    }

    /**
     * Scales the positive weights so they sum to 1 and leaves zero or negative ones unchanged;
     * weights 2, 1, 0 become about 0.667, 0.333, 0. The zero check skips the division when no
     * weight is positive.
     */
    public void normalizeWeights() {
        float totalWeight = 0.0f;
        for (int i = 0, length = this.weights.length; i < length; i++) {
            float value = this.weights[i];
            if (value > 0.0f) {
                totalWeight += value;
            }
        }
        if (totalWeight != 0.0f) {
            for (int i = 0, length = this.weights.length; i < length; i++) {
                float weight = this.weights[i];
                if (weight > 0.0f) {
                    this.weights[i] = weight / totalWeight;
                }
            }
        }
    }
}
