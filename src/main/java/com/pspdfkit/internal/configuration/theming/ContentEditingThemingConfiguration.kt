package com.pspdfkit.internal.configuration.theming

import android.content.Context

import androidx.annotation.ColorInt

import com.pspdfkit.R
import com.pspdfkit.internal.utilities.DrawingUtils
import com.pspdfkit.internal.utilities.ThemeUtils

internal class ContentEditingThemingConfiguration(context: Context) {
    @ColorInt
    val blockFrameColor: Int

    @ColorInt
    val editedBlockFrameColor: Int

    @ColorInt
    val blockFrameColorInvertedMode: Int

    @ColorInt
    val editedBlockFrameColorInvertedMode: Int

    init {
        val array = context.theme.obtainStyledAttributes(
            null,
            R.styleable.pspdf__ContentEditing,
            R.attr.pspdf__contentEditingStyle,
            R.style.PSPDFKit_ContentEditing
        )

        // When the style leaves these attributes unset, both frame colors default to the theme's
        // colorPrimary.
        blockFrameColor = array.getColor(R.styleable.pspdf__ContentEditing_pspdf__textBlockFrameColor, ThemeUtils.getThemeColor(context, R.attr.colorPrimary))
        editedBlockFrameColor = array.getColor(R.styleable.pspdf__ContentEditing_pspdf__editedTextBlockFrameColor, ThemeUtils.getThemeColor(context, R.attr.colorPrimary))
        // The inverted-mode defaults are derived from the colors just resolved, so these lines
        // must stay after the two above.
        blockFrameColorInvertedMode = array.getColor(R.styleable.pspdf__ContentEditing_pspdf__textBlockFrameColorInvertedMode, DrawingUtils.invertColor(blockFrameColor))
        editedBlockFrameColorInvertedMode = array.getColor(R.styleable.pspdf__ContentEditing_pspdf__editedTextBlockFrameColorInvertedMode, DrawingUtils.invertColor(editedBlockFrameColor))

        // The array is recycled only after every color has been read from it.
        array.recycle()
    }
}
