package nl.pellatix.edition.di

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import nl.pellatix.edition.domain.data.settings.domain.model.SettingsItem
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.ui.menu.MenuNavigationDelegate

/**
 * Builds menu delegates per activity, since the activity cannot be injected into a singleton
 * graph.
 */
class NavigationRouterProvider @Inject constructor(
    private val router: Router,
    private val isLoggedInUseCase: IsLoggedInUseCase
) {
    fun provide(
        activity: FragmentActivity,
        onItemClicked: ((SettingsItem) -> Unit)?
    ): MenuNavigationDelegate {
        return MenuNavigationDelegate(activity, router, isLoggedInUseCase, onItemClicked)
    }
}
