// Stand-in for the PDF SDK's system font manager (internal): it knows only the platform's default typeface.
package com.pspdfkit.internal.ui.fonts

import android.graphics.Typeface
import com.pspdfkit.ui.fonts.Font
import io.reactivex.rxjava3.core.Single

class SystemFontManager(private val configurationPaths: List<String>) {
    private val defaultFont = Font("Helvetica", Typeface.DEFAULT)

    fun getDefaultAnnotationFont(): Single<Font> = Single.just(defaultFont)

    fun defaultFontSingle(): Single<Font> = getDefaultAnnotationFont()

    fun getFontByName(name: String): Font? = if (name == defaultFont.name) defaultFont else null

    fun findFont(name: String): Font? = getFontByName(name)

    companion object {
        @JvmStatic
        fun isExcludedFaceName(faceName: String): Boolean = false
    }
}
