package com.pspdfkit.internal.ui.inspector.color

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * Generates custom color palettes based on input colors.
 */
internal class ColorPaletteGenerator {
    /**
     * Generates a palette of colors based on the input.
     */
    fun generatePalette(
        @ColorInt sourceColor: Int,
        itemsPerRowToGenerate: Int,
    ): List<Int> {
        // After conversion hsl holds hue in degrees, then saturation and lightness in the 0..1
        // range.
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(sourceColor, hsl)

        // With zero saturation, changing the hue has no visible effect, so a gray ramp is returned
        // instead of the two rows.
        if (hsl[1] == 0f) {
            return generateGrayscalePalette(itemsPerRowToGenerate)
        }

        val customPalette = mutableListOf<Int>()

        // Generate Lightness variations
        var lStart = 0.1f
        // Lightness at or beyond 0.1 or 0.9 is replaced by 0.5 so both the dark and the light
        // halves have room to vary.
        val baseLightness = if (hsl[2] > 0.1f && hsl[2] < 0.9f) hsl[2] else 0.5f
        // The first half of the row steps evenly from 0.1 up to the base lightness, and the rest
        // steps on to 0.9. For example, with 6 items and base 0.5: dark step 0.4/3 ≈ 0.133, light
        // step 0.4/2 = 0.2, which gives 0.1, 0.233, 0.367, 0.5, 0.7, 0.9.
        val rangeDark = (baseLightness - 0.1f) / (itemsPerRowToGenerate / 2)
        val rangeLight = (0.9f - baseLightness) / (itemsPerRowToGenerate - (itemsPerRowToGenerate / 2) - 1)

        for (i in 0 until itemsPerRowToGenerate) {
            val variationHsl = hsl.copyOf()
            variationHsl[2] = lStart
            customPalette.add(ColorUtils.HSLToColor(variationHsl))
            lStart += if (i < itemsPerRowToGenerate / 2) rangeDark else rangeLight
        }

        // Generate Hue variations
        val hueRange = PALETTE_HUE_RANGE
        // The hues are centred on the source hue across 160 degrees. For example, with 6 items the
        // step is about 26.7 and the row starts 80 degrees below the source hue.
        val hueStep = hueRange / itemsPerRowToGenerate
        var hueStart = hsl[0] - (hueRange / 2)

        for (i in 0 until itemsPerRowToGenerate) {
            val variationHsl = hsl.copyOf()
            // Adding 360 before the modulo wraps negative hues back into 0..360.
            variationHsl[0] = (hueStart + 360) % 360
            customPalette.add(ColorUtils.HSLToColor(variationHsl))
            hueStart += hueStep
        }

        // The result holds the lightness row followed by the hue row, 2 × itemsPerRowToGenerate
        // colors in total.
        return customPalette
    }

    private fun generateGrayscalePalette(itemsPerRowToGenerate: Int): List<Int> {
        val grayscalePalette = mutableListOf<Int>()
        var lightness = 0.0f
        // The ramp runs from black to white. For example, 5 items give lightness 0, 0.25, 0.5,
        // 0.75, 1.0.
        val step = 1.0f / (itemsPerRowToGenerate - 1)

        for (i in 0 until itemsPerRowToGenerate) {
            grayscalePalette.add(ColorUtils.HSLToColor(floatArrayOf(0f, 0f, lightness)))
            lightness += step
        }

        return grayscalePalette
    }

    companion object {
        private const val PALETTE_HUE_RANGE = 160f
    }
}
