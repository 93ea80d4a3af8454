package nl.pellatix.edition.feature.edition.edition.mapper

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.toolbar.mapper.mapToToolbarTitleDecoration
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.edition.edition.model.EditionToolbarViewData

/**
 * Builds the toolbar profile action and brand decoration for the edition screen; the title is
 * added later by mapToToolbarViewData.
 */
class EditionToolbarViewDataMapper @Inject constructor(
    private val brand: DpgBrand
) {

    operator fun invoke(
        isLoggedIn: Boolean
    ): EditionToolbarViewData {
        // A logged-in user gets the user profile action, anyone else the guest action.
        return EditionToolbarViewData(
            toolbarProfile = if (isLoggedIn) ToolbarViewData.ToolbarAction.Profile.ProfileUser
            else ToolbarViewData.ToolbarAction.Profile.ProfileGuest,
            decoration = brand.mapToToolbarTitleDecoration(),
        )
    }
}
