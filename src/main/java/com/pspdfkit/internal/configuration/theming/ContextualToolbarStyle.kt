package com.pspdfkit.internal.configuration.theming

import android.content.Context

import androidx.annotation.ColorInt
import androidx.appcompat.R.attr
import androidx.core.content.ContextCompat

import com.pspdfkit.R

internal class ContextualToolbarStyle(val context: Context) {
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

    @ColorInt
    var iconsColorActivated: Int

    @ColorInt
    val alternateBackgroundColor: Int

    /**
     * Every val must be assigned on both branches, so a new color needs a value in the styled
     * branch and in the fallback branch.
     */
    init {
        val theme = context.theme
        // theme is treated as nullable here; when it is null, all colors come from fixed color
        // resources instead.
        val attrs = theme?.obtainStyledAttributes(null, R.styleable.pspdf__ContextualToolbar, R.attr.pspdf__contextualToolbarStyle, R.style.PSPDFKit_ContextualToolbar)

        if (attrs != null) {
            // The background and border both fall back to colorPrimaryDark and then
            // pspdf__color_dark, whereas the submenu colors use colorPrimary and then
            // pspdf__color.
            backgroundColor = attrs.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__backgroundColor,
                attr.colorPrimaryDark,
                R.color.pspdf__color_dark
            )
            borderColor = attrs.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__borderColor,
                attr.colorPrimaryDark,
                R.color.pspdf__color_dark
            )

            submenuBackgroundColor = attrs.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__submenuBackgroundColor, attr.colorPrimary,
                R.color.pspdf__color
            )
            submenuBorderColor = attrs.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__submenuBorderColor, attr.colorPrimary,
                R.color.pspdf__color
            )
            // The icon and alternate background colors skip the theme-attribute step and go
            // straight to their color resources.
            iconsColor = attrs.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__iconsColor,
                R.color.pspdf__color_white
            )
            iconsColorActivated = attrs.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__iconsColorActivated,
                R.color.pspdf__color_white
            )
            alternateBackgroundColor = attrs.getColor(
                context,
                R.styleable.pspdf__ContextualToolbar_pspdf__alternateBackgroundColor,
                R.color.pspdf__gray_10
            )

            attrs.recycle()
        } else {
            // Fall back to safe defaults.
            backgroundColor = ContextCompat.getColor(context, R.color.pspdf__color_dark)
            // Without a theme, the border shares the background color and the submenu border
            // shares the submenu background, matching their shared defaults in the styled branch.
            borderColor = backgroundColor
            submenuBackgroundColor = ContextCompat.getColor(context, R.color.pspdf__color)
            submenuBorderColor = submenuBackgroundColor
            iconsColor = ContextCompat.getColor(context, R.color.pspdf__color_white)
            iconsColorActivated = ContextCompat.getColor(context, R.color.pspdf__color_white)
            alternateBackgroundColor = ContextCompat.getColor(context, R.color.pspdf__gray_10)
        }
    }
}
