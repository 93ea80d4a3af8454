package nl.pellatix.edition.feature.app.info

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.navigation.model.ShareEvent

/**
 * Defaults mean no share event and no toolbar actions until real data is supplied.
 */
data class AppInfoShareViewData(
    val shareEvent: ShareEvent = ShareEvent.Unavailable,
    val toolbarActions: ToolbarViewData.Actions = ToolbarViewData.Actions.None,
)
