package nl.pellatix.edition.feature.sections.mapper

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.toolbar.mapper.getTopBarColor
import nl.pellatix.edition.component.toolbar.mapper.mapToToolbarTitleDecoration
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.sections.model.SectionsToolbarViewData
import nl.pellatix.edition.sections.R
import nl.pellatix.edition.viewdata.ResourceString

class SectionsToolbarViewDataMapper @Inject constructor(
    private val brand: DpgBrand
) {
    /**
     * The profile action is the only part that depends on login state; everything else comes from
     * the brand or is fixed.
     */
    operator fun invoke(isLoggedIn: Boolean): SectionsToolbarViewData {
        // The title is a resource string and the status bar colour is brand-derived;
        // mapToToolbarViewData replaces this title with a plain string.
        return SectionsToolbarViewData(
            title = ResourceString(R.string.LiveFeed_sections_title),
            actions = ToolbarViewData.Actions.Icons(
                action = if (isLoggedIn) {
                    ToolbarViewData.ToolbarAction.Profile.ProfileUser
                } else {
                    ToolbarViewData.ToolbarAction.Profile.ProfileGuest
                }
            ),
            navigation = ToolbarViewData.ToolbarNavigation.Search,
            statusBarColor = brand.getTopBarColor(),
            decoration = brand.mapToToolbarTitleDecoration()
        )
    }
}
