package nl.garnolin.mcdpg.amalia.common.compose.settings

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable

/**
 * Drawable settings are only resource-based, so the result is always a resource id.
 */
@DrawableRes
fun AmaliaModuleSettingsDrawable.toRes(): Int =
    when (this) {
        is AmaliaModuleSettingsDrawable.Resource -> this.resId
    }
