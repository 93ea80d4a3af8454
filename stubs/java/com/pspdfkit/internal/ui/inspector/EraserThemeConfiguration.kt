// Stand-in for the PDF SDK's EraserThemeConfiguration (internal): the eraser's theme colours; called members only.
package com.pspdfkit.internal.ui.inspector

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt

internal class EraserThemeConfiguration(context: Context) {
    @ColorInt val eraserOutlineColor: Int = Color.GRAY
}
