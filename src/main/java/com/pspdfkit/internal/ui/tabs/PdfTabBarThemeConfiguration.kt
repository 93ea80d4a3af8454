package com.pspdfkit.internal.ui.tabs

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.annotation.StyleableRes
import androidx.core.content.ContextCompat
import com.pspdfkit.R

/**
 * Resolves tab bar colours and pixel sizes once, at construction, from the context's theme; a
 * theme change later is not picked up by an existing instance.
 */
internal class PdfTabBarThemeConfiguration(private val context: Context) {

    @ColorInt val backgroundColor: Int
    @ColorInt val tabColor: Int
    @ColorInt val tabIndicatorColor: Int
    @ColorInt val tabTextColor: Int
    @ColorInt val tabTextColorSelected: Int
    @ColorInt val tabIconColor: Int
    @ColorInt val tabIconColorSelected: Int
    @Px val tabBarHeight: Int
    @Px val tabBarMinimumWidth: Int
    @Px val tabBarMaximumWidth: Int
    @Px val tabBarTextSize: Int
    @Px val tabBarItemMarginWidth: Int

    init {
        // A null AttributeSet means only the theme is consulted: first the style that
        // pspdf__tabBarStyle points to, then PSPDFKit.TabBar if the theme sets no such attribute.
        context.theme.obtainStyledAttributes(
            null,
            ATTRIBUTES,
            ATTRIBUTES_RESOURCE,
            DEFAULT_STYLE_RESOURCE,
        ).run {
            // Each colour falls back to a library colour resource when neither the theme nor the
            // default style defines the attribute.
            backgroundColor = getColor(
                R.styleable.pspdf__TabBar_pspdf__backgroundColor,
                ContextCompat.getColor(context, R.color.pspdf__color),
            )
            // Defaults to transparent, so tabs show the bar's background colour unless the theme
            // sets a tab colour.
            tabColor = getColor(
                R.styleable.pspdf__TabBar_pspdf__tabColor,
                Color.TRANSPARENT,
            )
            tabIndicatorColor = getColor(
                R.styleable.pspdf__TabBar_pspdf__tabIndicatorColor,
                ContextCompat.getColor(context, R.color.pspdf__color_white_quarter_translucent),
            )
            tabTextColor = getColor(
                R.styleable.pspdf__TabBar_pspdf__tabTextColor,
                ContextCompat.getColor(context, R.color.pspdf__color_gray_light),
            )
            tabTextColorSelected = getColor(
                R.styleable.pspdf__TabBar_pspdf__tabTextColorSelected,
                ContextCompat.getColor(context, R.color.pspdf__color_white),
            )
            tabIconColor = getColor(
                R.styleable.pspdf__TabBar_pspdf__tabIconColor,
                ContextCompat.getColor(context, R.color.pspdf__color_gray_light),
            )
            tabIconColorSelected = getColor(
                R.styleable.pspdf__TabBar_pspdf__tabIconColorSelected,
                ContextCompat.getColor(context, R.color.pspdf__color_white),
            )
            // Falls back to the library dimension resource when the theme leaves the attribute
            // unset; the value is rounded to whole pixels and never rounds a non-zero size down to
            // zero.
            tabBarHeight = getDimensionPixelSize(
                R.styleable.pspdf__TabBar_pspdf__tabBarHeight,
                context.resources.getDimensionPixelSize(R.dimen.pspdf__tab_bar_height),
            )
            tabBarMinimumWidth = getDimensionPixelSize(
                R.styleable.pspdf__TabBar_pspdf__tabBarMinimumWidth,
                context.resources.getDimensionPixelSize(R.dimen.pspdf__tab_bar_minimum_width),
            )
            tabBarMaximumWidth = getDimensionPixelSize(
                R.styleable.pspdf__TabBar_pspdf__tabBarMaximumWidth,
                context.resources.getDimensionPixelSize(R.dimen.pspdf__tab_bar_maximum_width),
            )
            tabBarTextSize = getDimensionPixelSize(
                R.styleable.pspdf__TabBar_pspdf__tabBarTextSize,
                context.resources.getDimensionPixelSize(R.dimen.pspdf__tab_bar_text_size),
            )
            // Not themeable; always taken from the dimension resource.
            tabBarItemMarginWidth = context.resources.getDimensionPixelSize(R.dimen.pspdf__tab_bar_item_margin_width)
            // Releases the TypedArray once every field has been read; each field must be assigned
            // before this point because the array cannot be read after recycling.
            recycle()
        }
    }

    companion object {
        @StyleableRes
        private val ATTRIBUTES = R.styleable.pspdf__TabBar

        @AttrRes
        private val ATTRIBUTES_RESOURCE = R.attr.pspdf__tabBarStyle

        @StyleRes
        private val DEFAULT_STYLE_RESOURCE = R.style.PSPDFKit_TabBar
    }
}
