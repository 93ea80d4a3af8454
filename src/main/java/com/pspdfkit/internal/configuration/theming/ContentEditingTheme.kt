package com.pspdfkit.internal.configuration.theming

import android.content.Context
import androidx.annotation.ColorInt
import com.pspdfkit.R
import com.pspdfkit.internal.utilities.DrawingUtils
import com.pspdfkit.internal.utilities.ThemeUtils

/**
 * Frame colors for text blocks in content editing, read once from the content editing style with
 * colorPrimary as the default.
 */
internal class ContentEditingTheme(context: Context) {

    @ColorInt
    val textBlockFrameColor: Int

    @ColorInt
    val editedTextBlockFrameColor: Int

    @ColorInt
    val textBlockFrameColorInverted: Int

    @ColorInt
    val editedTextBlockFrameColorInverted: Int

    init {
        val attributes = context.theme.obtainStyledAttributes(
            null,
            R.styleable.pspdf__ContentEditing,
            R.attr.pspdf__contentEditingStyle,
            R.style.PSPDFKit_ContentEditing
        )
        textBlockFrameColor = attributes.getColor(
            R.styleable.pspdf__ContentEditing_pspdf__textBlockFrameColor,
            ThemeUtils.getThemeColor(context, R.attr.colorPrimary)
        )
        editedTextBlockFrameColor = attributes.getColor(
            R.styleable.pspdf__ContentEditing_pspdf__editedTextBlockFrameColor,
            ThemeUtils.getThemeColor(context, R.attr.colorPrimary)
        )
        // Unless the style sets them, the inverted mode colors are derived from the normal ones,
        // so the normal colors must be assigned first.
        textBlockFrameColorInverted = attributes.getColor(
            R.styleable.pspdf__ContentEditing_pspdf__textBlockFrameColorInvertedMode,
            DrawingUtils.invertColor(textBlockFrameColor)
        )
        editedTextBlockFrameColorInverted = attributes.getColor(
            R.styleable.pspdf__ContentEditing_pspdf__editedTextBlockFrameColorInvertedMode,
            DrawingUtils.invertColor(editedTextBlockFrameColor)
        )
        // The TypedArray is recycled only after all four reads; reading it after recycle is not
        // allowed.
        attributes.recycle()
    }
}
