package com.pellatix.temptationsdk.viewEngine

import android.content.res.ColorStateList
import android.graphics.Color

internal interface StyleUtil {
    companion object {
        /**
         * Only the colors that are given get a state entry, so with both null the list has no
         * entries at all. Color.parseColor throws IllegalArgumentException on a string it cannot
         * parse.
         */
        fun createColorStateList(backgroundColor: String?, disabledBackgroundColor: String?): ColorStateList {
            var states = arrayOf<IntArray>()
            var  colors = intArrayOf()

            backgroundColor?.let {
                states += intArrayOf(android.R.attr.state_enabled)
                colors += Color.parseColor(it)
            }

            disabledBackgroundColor?.let {
                states += intArrayOf(-android.R.attr.state_enabled)
                colors += Color.parseColor(it)
            }

            return ColorStateList(states, colors)
        }

        /**
         * Returns null only when both colors are null. If one is missing the other fills both the
         * checked and unchecked slots, so both states always get a color.
         */
        fun createColorStateListChecked(backgroundColor: String?, disabledBackgroundColor: String?): ColorStateList? {
            return if (backgroundColor == null && disabledBackgroundColor == null) null
            else {
                val bgColor = backgroundColor ?: disabledBackgroundColor
                val disColor = disabledBackgroundColor ?: bgColor

                var states = arrayOf<IntArray>()
                var colors = intArrayOf()

                states += intArrayOf(android.R.attr.state_checked)
                colors += Color.parseColor(bgColor!!)

                states += intArrayOf(-android.R.attr.state_checked)
                colors += Color.parseColor(disColor!!)

                ColorStateList(states, colors)
            }
        }

        /**
         * ColorStateList takes the first state set that matches, so the empty set must stay last
         * as the fallback for normal. Pressed, focused and activated all map to pressedColor.
         */
        fun getPressedColorSelector(normalColor: Int, pressedColor: Int): ColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_activated),
                intArrayOf()
            )
            val colors = intArrayOf(pressedColor, pressedColor, pressedColor, normalColor)
            return ColorStateList(states, colors)
        }
    }
}
