package nl.garnolin.mcdpg.amalia.common.compose.settings

import android.content.Context
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.color.ColorProvider
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * Resource colors need a Context to resolve; literal values ignore it.
 */
fun AmaliaModuleSettingsColor.toComposeColor(context: Context): Color =
    when (this) {
        is AmaliaModuleSettingsColor.Literal -> ColorProvider.fromLiteral(this.value)
        is AmaliaModuleSettingsColor.Resource -> ColorProvider.fromRes(context, this.value)
    }
