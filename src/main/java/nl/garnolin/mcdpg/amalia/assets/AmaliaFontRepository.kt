package nl.garnolin.mcdpg.amalia.assets

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/**
 * Loads font resources and keeps each loaded typeface for later calls.
 */
class AmaliaFontRepository(private val context: Context) {
    private val typefaces = mutableMapOf<Int, Typeface?>()

    fun getTypeFace(@FontRes font: Int): Typeface? =
        typefaces.getOrPut(font) { ResourcesCompat.getFont(context, font) }
}
