package nl.pellatix.edition.feature.edition.edition.model

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.feature.edition.edition.stringValueOf
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Every field has a default, so `EditionToolbarViewData()` gives the landing-page title, the guest
 * profile action and no decoration.
 */
data class EditionToolbarViewData(
    val title: ViewDataString = stringValueOf(R.string.SectionList_editionLandingPage_title),
    val toolbarProfile: ToolbarViewData.ToolbarAction = ToolbarViewData.ToolbarAction.Profile.ProfileGuest,
    val decoration: ToolbarViewData.Decoration = ToolbarViewData.Decoration.None
)
