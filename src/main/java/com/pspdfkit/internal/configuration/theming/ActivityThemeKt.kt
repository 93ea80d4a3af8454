@file:JvmName("ActivityThemeKt")

package com.pspdfkit.internal.configuration.theming

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StyleableRes
import androidx.core.content.ContextCompat

/**
 * Resolution order: the style attribute if it holds a color-like value, then the theme attribute,
 * then the color resource.
 */
@ColorInt
internal fun TypedArray.getColor(context: Context, @StyleableRes styleAttribute: Int, @AttrRes defaultThemeAttribute: Int, @ColorRes defaultColor: Int): Int {
    // A value that fails isColorType, such as a reference to a non-color resource, is skipped
    // rather than passed to TypedArray.getColor, which could throw on it.
    return if (hasValue(styleAttribute) && isColorType(styleAttribute)) {
        getColor(styleAttribute, 0)
    } else {
        // Fall back to the theme attribute, and then to the default color resource.
        val typedValue = TypedValue()
        // resolveRefs is true, so a theme attribute that points at a color resource yields its
        // resolved data.
        if (context.theme.resolveAttribute(defaultThemeAttribute, typedValue, true)) {
            typedValue.data
        } else {  
            ContextCompat.getColor(context, defaultColor)
        }
    }
}

/**
 * Same as the overload above but with no theme-attribute step: a missing or non-color style value
 * goes straight to the color resource.
 */
@ColorInt
internal fun TypedArray.getColor(context: Context, @StyleableRes styleAttribute: Int, @ColorRes defaultColor: Int): Int {
    return if (hasValue(styleAttribute) && isColorType(styleAttribute)) {
        getColor(styleAttribute, 0)
    } else {
        ContextCompat.getColor(context, defaultColor)
    }
}

// Null, string and integer values are accepted as colors.
internal fun TypedArray.isColorType(@StyleableRes styleAttribute: Int): Boolean {
    val value = TypedValue()
    if (getValue(styleAttribute, value)) {
        val type = value.type
        return type == TypedValue.TYPE_NULL || type >= TypedValue.TYPE_FIRST_INT && type <= TypedValue.TYPE_LAST_INT || type == TypedValue.TYPE_STRING
    }
    return false
}
