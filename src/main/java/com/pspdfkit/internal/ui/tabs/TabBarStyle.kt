package com.pspdfkit.internal.ui.tabs

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.annotation.StyleableRes
import androidx.core.content.ContextCompat
import com.pspdfkit.R

/**
 * Internal class that holds the resolved attribute values for a tab bar.
 *
 * @param context The context used to resolve the attributes.
 */
internal class TabBarStyle(
    private val context: Context
) {
    /**
     * Background color of the tab bar.
     */
    @ColorInt val backgroundColor: Int

    /**
     * Color of the tab in the tab bar.
     */
    @ColorInt val tabColor: Int

    /**
     * Color of the indicator of the selected tab.
     */
    @ColorInt val tabIndicatorColor: Int

    /**
     * Color of the text in the tab.
     */
    @ColorInt val tabTextColor: Int

    /**
     * Color of the text in the selected tab.
     */
    @ColorInt val tabTextColorSelected: Int

    /**
     * Color of the icons in the tab.
     */
    @ColorInt private val tabIconColor: Int

    /**
     * Color of the icons in the selected tab.
     */
    @ColorInt val tabIconColorSelected: Int

    /**
     * Height of the tab bar.
     */
    @Px val tabBarHeight: Int

    /**
     * Minimum width of the tab bar.
     */
    @Px val tabBarMinimumWidth: Int

    /**
     * Maximum width of the tab bar.
     */
    @Px val tabBarMaximumWidth: Int

    /**
     * Size of the text in the tab bar.
     */
    @Px val tabBarTextSize: Int

    /**
     * Width of the margin between the tab items.
     */
    @Px val tabItemMarginWidth: Int

    init {
        // Attributes resolve from the pspdf__tabBarStyle theme attribute first, then from the
        // PSPDFKit.TabBar style. Each getter below falls back to a library resource when neither
        // one sets the value.
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(null, styleableAttrs, defStyleAttr, defStyleRes)

        backgroundColor = typedArray.getColor(
            R.styleable.pspdf__TabBar_pspdf__backgroundColor,
            ContextCompat.getColor(context, R.color.pspdf__color)
        )

        // Tabs have no fill of their own unless the theme sets one, since the fallback is
        // transparent.
        tabColor = typedArray.getColor(
            R.styleable.pspdf__TabBar_pspdf__tabColor,
            Color.TRANSPARENT
        )

        tabIndicatorColor = typedArray.getColor(
            R.styleable.pspdf__TabBar_pspdf__tabIndicatorColor,
            ContextCompat.getColor(context, R.color.pspdf__color_white_quarter_translucent)
        )

        tabTextColor = typedArray.getColor(
            R.styleable.pspdf__TabBar_pspdf__tabTextColor,
            ContextCompat.getColor(context, R.color.pspdf__color_gray_light)
        )

        tabTextColorSelected = typedArray.getColor(
            R.styleable.pspdf__TabBar_pspdf__tabTextColorSelected,
            ContextCompat.getColor(context, R.color.pspdf__color_white)
        )

        tabIconColor = typedArray.getColor(
            R.styleable.pspdf__TabBar_pspdf__tabIconColor,
            ContextCompat.getColor(context, R.color.pspdf__color_gray_light)
        )

        tabIconColorSelected = typedArray.getColor(
            R.styleable.pspdf__TabBar_pspdf__tabIconColorSelected,
            ContextCompat.getColor(context, R.color.pspdf__color_white)
        )

        // getDimensionPixelSize rounds to whole pixels, and a non-zero value of under one pixel
        // becomes 1.
        tabBarHeight = typedArray.getDimensionPixelSize(
            R.styleable.pspdf__TabBar_pspdf__tabBarHeight,
            context.resources.getDimensionPixelSize(R.dimen.pspdf__tab_bar_height)
        )

        tabBarMinimumWidth = typedArray.getDimensionPixelSize(
            R.styleable.pspdf__TabBar_pspdf__tabBarMinimumWidth,
            context.resources.getDimensionPixelSize(R.dimen.pspdf__tab_bar_minimum_width)
        )

        tabBarMaximumWidth = typedArray.getDimensionPixelSize(
            R.styleable.pspdf__TabBar_pspdf__tabBarMaximumWidth,
            context.resources.getDimensionPixelSize(R.dimen.pspdf__tab_bar_maximum_width)
        )

        tabBarTextSize = typedArray.getDimensionPixelSize(
            R.styleable.pspdf__TabBar_pspdf__tabBarTextSize,
            context.resources.getDimensionPixelSize(R.dimen.pspdf__tab_bar_text_size)
        )

        // The item margin is never read from the theme, so only the dimension resource can change
        // it.
        tabItemMarginWidth = context.resources.getDimensionPixelSize(R.dimen.pspdf__tab_bar_item_margin_width)

        // The TypedArray must be recycled once the last value is read, and never used after this
        // point.
        typedArray.recycle()
    }

    /**
     * These are kept in the companion object so every instance resolves against the same
     * styleable, theme attribute and default style.
     */
    companion object {
        @StyleableRes
        private val styleableAttrs = R.styleable.pspdf__TabBar

        @AttrRes
        private val defStyleAttr = R.attr.pspdf__tabBarStyle

        @StyleRes
        private val defStyleRes = R.style.PSPDFKit_TabBar
    }
}
