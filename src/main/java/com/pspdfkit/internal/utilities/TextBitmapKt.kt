package com.pspdfkit.internal.utilities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface

import androidx.annotation.FloatRange

/**
 * Create a [Bitmap] from [String].
 */
internal fun createTextBitmap(
    text: String,
    textSize: Float,
    textColor: Int,
    font: Typeface,
    @FloatRange(from = 0.0, to = 1.0) textAlpha: Float,
): Bitmap {
    // The range is checked at run time because @FloatRange is only a lint hint.
    require(textAlpha in 0.0..1.0) { "TextToBitmapUtils: Text alpha must be between 0 and 1." }

    val paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.textSize = textSize
            color = textColor
            typeface = font
            // Alpha 0.5 maps to 127, since toInt truncates.
            alpha = (textAlpha * 255).toInt()
        }

    // ascent is negative, so its negation puts the baseline far enough down for the tallest
    // glyphs.
    val baseline = -paint.ascent()
    // Adding 0.5 before toInt rounds to the nearest pixel; a width of 10.6 becomes 11.
    val width = (paint.measureText(text) + 0.5f).toInt().coerceAtLeast(1)
    val height = (baseline + paint.descent() + 0.5f).toInt()

    val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(image)
    canvas.drawText(text, 0f, baseline, paint)
    return image
}
