package nl.pellatix.edition.feature.legacy.edition.model

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.legacy.edition.R
import nl.pellatix.edition.feature.legacy.edition.stringValueOf
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Defaults give the edition landing-page title, a guest profile action and no decoration, so
 * callers override only what differs.
 */
data class EditionToolbarViewData(
    val title: ViewDataString = stringValueOf(R.string.SectionList_editionLandingPage_title),
    val toolbarProfile: ToolbarViewData.ToolbarAction = ToolbarViewData.ToolbarAction.Profile.ProfileGuest,
    val decoration: ToolbarViewData.Decoration = ToolbarViewData.Decoration.None,
)
