package com.pspdfkit.internal.configuration.theming

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StyleableRes
import androidx.core.content.ContextCompat

// Reads the color from the style only when the attribute holds a plain color value (see hasColorValue).
// Otherwise falls back to the theme attribute, and finally to the given color resource.
@ColorInt
internal fun TypedArray.getThemeColor(
    context: Context,
    @StyleableRes styleAttribute: Int,
    @AttrRes defaultThemeAttribute: Int,
    @ColorRes defaultColor: Int
): Int {
    // The color check guards against non-color values such as references to other resource types,
    // which getColor could not read.
    return if (hasValue(styleAttribute) && hasColorValue(styleAttribute)) {
        getColor(styleAttribute, Color.TRANSPARENT)
    } else {
        val outValue = TypedValue()
        // With resolveRefs set to true, a theme attribute that points at a color resource is
        // followed, so data holds the final color.
        if (context.theme.resolveAttribute(defaultThemeAttribute, outValue, true)) {
            outValue.data
        } else {
            ContextCompat.getColor(context, defaultColor)
        }
    }
}

/**
 * Same as getThemeColor but without the theme attribute step: a missing or unusable style value
 * goes straight to the color resource.
 */
@ColorInt
internal fun TypedArray.getColorOrDefault(context: Context, @StyleableRes styleAttribute: Int, @ColorRes defaultColor: Int): Int {
    return if (hasValue(styleAttribute) && hasColorValue(styleAttribute)) {
        getColor(styleAttribute, Color.TRANSPARENT)
    } else {
        ContextCompat.getColor(context, defaultColor)
    }
}

/**
 * Type 0 is TYPE_NULL, and 16..31 covers the integer and color types from TYPE_FIRST_INT to
 * TYPE_LAST_INT.
 */
internal fun TypedArray.hasColorValue(@StyleableRes styleAttribute: Int): Boolean {
    val outValue = TypedValue()
    return if (getValue(styleAttribute, outValue)) {
        // Accepts empty values, integer and color values, and strings.
        (outValue.type == 0) || (outValue.type in 16..31) || (outValue.type == TypedValue.TYPE_STRING)
    } else {
        // getValue returns false when the attribute is not defined, which counts as having no
        // color.
        false
    }
}
