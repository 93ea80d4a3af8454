package com.pspdfkit.internal.configuration.theming

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.pspdfkit.R

/**
 * Colors and popup theme for the main toolbar, read from two separate styled-attribute sets.
 */
internal class MainToolbarTheme(
    private val context: Context,
) {

    @ColorInt
    val backgroundColor: Int

    @ColorInt
    val textColor: Int

    @StyleRes
    val toolbarPopupTheme: Int

    @ColorInt
    val activityTitleOverlayColor: Int

    init {
        val mainToolbarAttributes = context.getMainToolbarAttributes()
        // The toolbar background falls back to the app theme's colorPrimary before the built-in
        // color.
        backgroundColor = mainToolbarAttributes.getThemeColor(
            context,
            R.styleable.pspdf__MainToolbar_pspdf__backgroundColor,
            androidx.appcompat.R.attr.colorPrimary,
            R.color.pspdf__color
        )
        textColor = mainToolbarAttributes.getColorOrDefault(
            context,
            R.styleable.pspdf__MainToolbar_pspdf__textColor,
            R.color.pspdf__color_white
        )
        // getResourceId returns the light AppCompat overlay when the style gives no popup theme.
        toolbarPopupTheme = mainToolbarAttributes.getResourceId(
            R.styleable.pspdf__MainToolbar_pspdf__toolbarPopupTheme,
            androidx.appcompat.R.style.ThemeOverlay_AppCompat_Light
        )
        // The first array is recycled before the second is obtained, so only one is held open at a
        // time.
        mainToolbarAttributes.recycle()

        // The title overlay color comes from the activity overlay style, not from the main toolbar
        // style.
        val activityOverlayAttributes = context.getPdfActivityOverlayAttributes()
        activityTitleOverlayColor = activityOverlayAttributes.getColorOrDefault(
            context,
            R.styleable.pspdf__PdfActivityOverlay_pspdf__activityTitleOverlayColor,
            R.color.pspdf__color_white
        )
        activityOverlayAttributes.recycle()
    }
}
