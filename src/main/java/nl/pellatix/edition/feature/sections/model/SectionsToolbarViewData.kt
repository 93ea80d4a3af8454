package nl.pellatix.edition.feature.sections.model

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.sections.R
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Every field has a default, so a bare constructor call yields the titled sections toolbar with no
 * actions, no navigation, an underlined bottom edge and a status bar using neutral_100 for light
 * and dark themes.
 */
data class SectionsToolbarViewData(
    val title: ViewDataString = ResourceString(R.string.LiveFeed_sections_title),
    val statusBarColor: ViewDataColor = RawColor(
        AppLightColors.neutral_100,
        AppDarkColors.neutral_100,
    ),
    val actions: ToolbarViewData.Actions = ToolbarViewData.Actions.None,
    val navigation: ToolbarViewData.ToolbarNavigation = ToolbarViewData.ToolbarNavigation.None,
    val decoration: ToolbarViewData.Decoration = ToolbarViewData.Decoration.Underline(),
)
