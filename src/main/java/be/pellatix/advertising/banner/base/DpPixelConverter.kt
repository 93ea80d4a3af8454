package be.pellatix.advertising.banner.base

import android.content.Context

/**
 * A conversion object to convert between dp and pixel units.
 */
interface DpPixelConverter {

    /**
     * Converts dp to pixel.
     *
     * @param context The context.
     * @param dp The dp value to convert.
     *
     * @return The pixel representation.
     */
    fun dpToPx(context: Context, dp: Int): Int

    /**
     * Converts pixel to dp.
     *
     * @param context The context.
     * @param px The pixel value to convert.
     *
     * @return The dp representation.
     */
    fun pxToDp(context: Context, px: Int): Int
}
