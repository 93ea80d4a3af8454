package nl.pellatix.edition.component.toolbar.mapper

import javax.inject.Inject
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData

/**
 * Picks the profile action by login state: ProfileUser when logged in, otherwise ProfileGuest.
 */
class ToolbarProfileActionMapper @Inject constructor() {
    operator fun invoke(isLoggedIn: Boolean) =
        if (isLoggedIn) {
            ToolbarViewData.ToolbarAction.Profile.ProfileUser
        } else {
            ToolbarViewData.ToolbarAction.Profile.ProfileGuest
        }
}
