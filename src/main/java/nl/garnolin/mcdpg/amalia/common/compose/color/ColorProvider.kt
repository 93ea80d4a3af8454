package nl.garnolin.mcdpg.amalia.common.compose.color

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color

internal object ColorProvider {
    fun fromRes(
        context: Context,
        @ColorRes colorRes: Int,
    ) = Color(context.resources.getColor(colorRes, context.theme))

    /**
     * The literal is read as 0xAARRGGBB, so the alpha byte must be included.
     */
    fun fromLiteral(value: Long) = Color(value)
}
