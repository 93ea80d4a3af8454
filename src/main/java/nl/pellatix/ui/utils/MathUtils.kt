package nl.pellatix.ui.utils

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import android.graphics.Color as AndroidColor

/**
 * Linear blend: weight 0 gives num1, weight 1 gives num2, 0.25 between 10 and 20 gives 12.5. The
 * weight is not clamped, so values outside 0..1 extrapolate.
 */
fun <T : Number> weightedAverage(num1: T, num2: T, @FloatRange weight: Float): Float =
    num1.toFloat() * (1 - weight) + num2.toFloat() * weight

/**
 * Blends `this` [Pair] of numbers to a single number based on the [weight].
 */
fun <T : Number> Pair<T, T>.byWeight(weight: Float): Float =
    weightedAverage(first, second, weight)

/**
 * Each ARGB channel is blended separately and truncated by toInt(). Mixing black and white at 0.5
 * gives 127 per channel, not 128.
 */
fun weightedAverage(@ColorInt color1: Int, @ColorInt color2: Int, @FloatRange weight: Float): Int =
    AndroidColor.argb(
        (AndroidColor.alpha(color1) * (1 - weight) + AndroidColor.alpha(color2) * weight).toInt(),
        (AndroidColor.red(color1) * (1 - weight) + AndroidColor.red(color2) * weight).toInt(),
        (AndroidColor.green(color1) * (1 - weight) + AndroidColor.green(color2) * weight).toInt(),
        (AndroidColor.blue(color1) * (1 - weight) + AndroidColor.blue(color2) * weight).toInt()
    )

/**
 * Blends `this` [Pair] of colors to a mixed [Color] based on the [weight].
 */
fun Pair<Color, Color>.byWeight(weight: Float): Color =
    Color(weightedAverage(first.toArgb(), second.toArgb(), weight))

/**
 * The rect grows on every side, so its width increases by twice horizontalDelta. Note that the
 * vertical delta is the first parameter.
 */
fun Rect.inflate(verticalDelta: Float, horizontalDelta: Float) = Rect(
    left = left - horizontalDelta,
    top = top - verticalDelta,
    right = right + horizontalDelta,
    bottom = bottom + verticalDelta
)

/**
 * This is inflate with the deltas negated, so it shrinks each side by that amount. If the deltas
 * are larger than half the size, left ends up past right.
 */
fun Rect.deflate(verticalDelta: Float, horizontalDelta: Float) =
    inflate(-verticalDelta, -horizontalDelta)
