// Stand-in for the PDF SDK's obfuscated theme helper internal.utilities.Y (here ThemeAttributes): colours and styles read from theme attributes.
package com.pspdfkit.internal.utilities

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ThemeAttributes {
    /** The colour the theme gives [attr], else the colour resource [defaultColorRes] (0: transparent). */
    @JvmStatic @JvmOverloads
    fun getColor(context: Context, @AttrRes attr: Int, @ColorRes defaultColorRes: Int = 0): Int {
        val value = TypedValue()
        if (context.theme.resolveAttribute(attr, value, true)) {
            return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
        }
        return if (defaultColorRes != 0) ContextCompat.getColor(context, defaultColorRes) else 0
    }

    /** The style resource the theme gives [attr], else [defaultStyle]. */
    @JvmStatic
    fun getStyleResId(context: Context, @AttrRes attr: Int, defaultStyle: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true) && value.resourceId != 0) value.resourceId else defaultStyle
    }
}
