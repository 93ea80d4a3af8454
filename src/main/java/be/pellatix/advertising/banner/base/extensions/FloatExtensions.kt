package be.pellatix.advertising.banner.base.extensions

import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * roundToDecimals
 *
 * @param decimals
 * to round a Float to a given amount of decimals
 */
fun Float.roundToDecimals(decimals: Int): Double {
    // Two decimals gives 1.2345f * 100 = 123.45, rounded to 123, then 1.23.
    val multiplier = 10.0.pow(decimals.toDouble())
    return ((this * multiplier).roundToLong() / multiplier)
}
