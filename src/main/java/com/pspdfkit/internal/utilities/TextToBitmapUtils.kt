package com.pspdfkit.internal.utilities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import androidx.annotation.FloatRange

/**
 * The bitmap is as wide as the measured text (at least one pixel) and as tall as its ascent plus descent.
 */
internal fun textAsBitmap(text: String, textSize: Float, textColor: Int, font: Typeface, @FloatRange textAlpha: Float): Bitmap {

    // Alpha is a fraction; 0.5 becomes paint alpha 127.
    require(textAlpha in 0.0..1.0) { "TextToBitmapUtils: Text alpha must be between 0 and 1." }

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.textSize = textSize
        this.color = textColor
        this.typeface = font
        this.alpha = (textAlpha * 255).toInt()
    }

    // Ascent is negative, so negating it gives the baseline's offset from the top.
    val baseline = -paint.ascent()
    // Adding 0.5 before truncating rounds, e.g. 12.6 becomes 13.
    val width = (paint.measureText(text) + 0.5f).toInt().coerceAtLeast(1)
    val height = (baseline + paint.descent() + 0.5f).toInt()
    val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(image)
    canvas.drawText(text, 0f, baseline, paint)
    return image
}
