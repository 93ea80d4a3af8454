package nl.garnolin.mcdpg.amalia.destination.games.theme

import android.content.Context
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.ColorProvider
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * Turns module color settings into Compose colors; resource colors need the Context to be
 * resolved.
 */
class ColorFactory(
    private val context: Context
) {

    /**
     * The when is exhaustive over the two setting kinds, so a new kind must be handled here.
     */
    fun create(color: AmaliaModuleSettingsColor): Color =
        when (color) {
            is AmaliaModuleSettingsColor.Literal -> ColorProvider.fromLiteral(color.value)
            is AmaliaModuleSettingsColor.Resource -> ColorProvider.fromRes(context, color.value)
        }
}
