package com.pspdfkit.internal.fonts

import androidx.annotation.DrawableRes
import com.pspdfkit.R
import com.pspdfkit.ui.fonts.Font

/**
 * A base class for the standard PDF fonts, each with its own icon drawable.
 */
sealed class StandardFont(fontName: String, @DrawableRes val drawableRes: Int) : Font(fontName) {
    object Courier : StandardFont("Courier", R.drawable.pspdf__ic_font_courier)
    object Helvetica : StandardFont("Helvetica", R.drawable.pspdf__ic_font_helvetica)
    object Times : StandardFont("Times", R.drawable.pspdf__ic_font_times)

    /**
     * The comparison ignores case, so "helvetica" or "TIMES" also match the standard font.
     */
    fun matchesName(name: String): Boolean = name.equals(this.name, ignoreCase = true)

    companion object {
        /**
         * Returns null when the name matches none of the three standard fonts; the order of checks
         * does not matter because the names are distinct.
         */
        fun findByName(fontName: String): StandardFont? {
            return when {
                Helvetica.matchesName(fontName) -> Helvetica
                Courier.matchesName(fontName) -> Courier
                Times.matchesName(fontName) -> Times
                else -> null
            }
        }
    }
}
