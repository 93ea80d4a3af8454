package nl.pellatix.edition.feature.legacy.edition.toolbar

import javax.inject.Inject

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.toolbar.mapper.mapToToolbarTitleDecoration
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionToolbarViewData

/**
 * The brand is injected once, so the title decoration is fixed for the mapper's lifetime.
 */
class EditionToolbarViewDataMapper @Inject constructor(
    private val brand: DpgBrand
) {
    /**
     * Only login status varies per call; it picks the profile icon.
     */
    operator fun invoke(
        isLoggedIn: Boolean
    ): EditionToolbarViewData = EditionToolbarViewData(
        toolbarProfile = if (isLoggedIn) {
            ToolbarViewData.ToolbarAction.Profile.ProfileUser
        } else {
            ToolbarViewData.ToolbarAction.Profile.ProfileGuest
        },
        decoration = brand.mapToToolbarTitleDecoration()
    )
}
