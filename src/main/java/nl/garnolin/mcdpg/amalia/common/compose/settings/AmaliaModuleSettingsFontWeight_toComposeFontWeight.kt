package nl.garnolin.mcdpg.amalia.common.compose.settings

import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFontWeight

/**
 * The weight is passed through unchanged to FontWeight, so it must be in its accepted 1..1000
 * range.
 */
fun AmaliaModuleSettingsFontWeight.toComposeFontWeight(): FontWeight =
    FontWeight(weight = this.weight)
