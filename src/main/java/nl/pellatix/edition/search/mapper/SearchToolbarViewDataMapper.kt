package nl.pellatix.edition.search.mapper

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.toolbar.mapper.getTopBarColor
import nl.pellatix.edition.component.toolbar.mapper.mapToToolbarTitleDecoration
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.search.R
import nl.pellatix.edition.search.ui.SearchToolbarViewData
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Builds the search screen's top bar; only the profile action varies between calls.
 */
class SearchToolbarViewDataMapper @Inject constructor(
    private val brand: DpgBrand
) {
    /**
     * The title is a resource reference, resolved later against the current locale.
     */
    operator fun invoke(isLoggedIn: Boolean) = SearchToolbarViewData(
        title = ResourceString(R.string.Menu_live_search_title),
        topBarColor = brand.getTopBarColor(),
        actions = ToolbarViewData.Actions.Icons(
            getProfile(isLoggedIn)
        ),
        navigation = ToolbarViewData.ToolbarNavigation.Back,
        decoration = brand.mapToToolbarTitleDecoration(),
    )

    /**
     * A logged-in user gets the user profile icon, anyone else the guest icon.
     */
    private fun getProfile(isLoggedIn: Boolean): ToolbarViewData.ToolbarAction.Profile =
        if (isLoggedIn) ToolbarViewData.ToolbarAction.Profile.ProfileUser else ToolbarViewData.ToolbarAction.Profile.ProfileGuest
}
