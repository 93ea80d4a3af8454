// Stand-in for the PDF SDK's annotation guide theme (internal): colors and sizes of selection, resize guides and links.
package com.pspdfkit.internal.configuration.theming

import android.content.Context
import android.graphics.Color

class GuideThemeConfig(context: Context) {
    private val density = context.resources.displayMetrics.density

    @JvmField val color: Int = Color.rgb(33, 150, 243)
    @JvmField val strokeWidth: Float = 2 * density
    @JvmField val padding: Float = 4 * density
    @JvmField val guideColor: Int = Color.rgb(33, 150, 243)
    @JvmField val guideStrokeWidth: Float = density
    @JvmField val guideExtension: Float = 8 * density
    @JvmField val linkFillColor: Int = Color.argb(40, 33, 150, 243)
    @JvmField val linkBorderColor: Int = Color.rgb(33, 150, 243)
    @JvmField val linkPressedFillColor: Int = Color.argb(80, 33, 150, 243)
    @JvmField val linkPressedBorderColor: Int = Color.rgb(25, 118, 210)
}
