package com.pspdfkit.internal.configuration.theming

import android.content.Context
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.pspdfkit.R

/**
 * Colors for the contextual toolbar. A style value wins, then the theme attribute, then a built-in
 * color resource.
 */
internal class ContextualToolbarTheme(private val context: Context) {

    @ColorInt
    val backgroundColor: Int

    @ColorInt
    val borderColor: Int

    @ColorInt
    val submenuBackgroundColor: Int

    @ColorInt
    val submenuBorderColor: Int

    @ColorInt
    val iconsColor: Int

    /**
     * This is declared as var with a private setter, although this class assigns it only here.
     */
    @ColorInt
    var iconsColorActivated: Int
        private set

    @ColorInt
    val alternateBackgroundColor: Int

    init {
        // The safe call covers a context whose theme is null; in that case the else branch fills
        // every field with fixed defaults.
        val attributes = context.theme?.obtainStyledAttributes(
            null,
            R.styleable.pspdf__ContextualToolbar,
            R.attr.pspdf__contextualToolbarStyle,
            R.style.PSPDFKit_ContextualToolbar
        )

        if (attributes != null) {
            // The background and border use colorPrimaryDark, while the submenu colors use
            // colorPrimary. Both fall back to the matching built-in colors.
            backgroundColor = attributes.getThemeColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__backgroundColor,
                androidx.appcompat.R.attr.colorPrimaryDark,
                R.color.pspdf__color_dark
            )

            borderColor = attributes.getThemeColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__borderColor,
                androidx.appcompat.R.attr.colorPrimaryDark,
                R.color.pspdf__color_dark
            )

            submenuBackgroundColor = attributes.getThemeColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__submenuBackgroundColor,
                androidx.appcompat.R.attr.colorPrimary,
                R.color.pspdf__color
            )

            submenuBorderColor = attributes.getThemeColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__submenuBorderColor,
                androidx.appcompat.R.attr.colorPrimary,
                R.color.pspdf__color
            )

            // The icon and alternate background colors ignore the theme attributes and use only
            // the style value or a fixed resource.
            iconsColor = attributes.getColorOrDefault(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__iconsColor,
                R.color.pspdf__color_white
            )

            iconsColorActivated = attributes.getColorOrDefault(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__iconsColorActivated,
                R.color.pspdf__color_white
            )

            alternateBackgroundColor = attributes.getColorOrDefault(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__alternateBackgroundColor,
                R.color.pspdf__gray_10
            )

            // Recycled only on the branch that obtained the array.
            attributes.recycle()
        } else {
            // No theme available: fall back to the default colors.
            backgroundColor = ContextCompat.getColor(context, R.color.pspdf__color_dark)
            // Without a theme the border matches the background, and the submenu border matches
            // the submenu background.
            borderColor = backgroundColor
            submenuBackgroundColor = ContextCompat.getColor(context, R.color.pspdf__color)
            submenuBorderColor = submenuBackgroundColor
            iconsColor = ContextCompat.getColor(context, R.color.pspdf__color_white)
            iconsColorActivated = ContextCompat.getColor(context, R.color.pspdf__color_white)
            alternateBackgroundColor = ContextCompat.getColor(context, R.color.pspdf__gray_10)
        }
    }
}
