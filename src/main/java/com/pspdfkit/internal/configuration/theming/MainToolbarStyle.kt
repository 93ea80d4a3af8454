package com.pspdfkit.internal.configuration.theming

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.R.attr
import androidx.appcompat.R.style

import com.pspdfkit.R

internal class MainToolbarStyle(val context: Context) {
    @ColorInt
    val backgroundColor: Int

    @ColorInt
    val textColor: Int

    @StyleRes
    val popupTheme: Int

    @ColorInt
    val titleBarTextColor: Int

    init {
        // Two separate styled arrays are read; each is recycled right after its last use, and the
        // first before the second is obtained.
        val attrs = getMainToolbarStyleAttributes(context)
        backgroundColor = attrs.getColor(
            context,
            R.styleable.pspdf__MainToolbar_pspdf__backgroundColor,
            attr.colorPrimary, R.color.pspdf__color
        )
        textColor = attrs.getColor(
            context,
            R.styleable.pspdf__MainToolbar_pspdf__textColor, R.color.pspdf__color_white
        )
        // When the style sets no popup theme, the AppCompat light overlay is used.
        popupTheme = attrs.getResourceId(
            R.styleable.pspdf__MainToolbar_pspdf__toolbarPopupTheme,
            style.ThemeOverlay_AppCompat_Light
        )
        attrs.recycle()

        val titleBarAttrs = getTitleBarStyleAttributes(context)
        titleBarTextColor = titleBarAttrs.getColor(
            context, R.styleable.pspdf__PdfActivityOverlay_pspdf__activityTitleOverlayColor,
            R.color.pspdf__color_white
        )
        titleBarAttrs.recycle()
    }
}
