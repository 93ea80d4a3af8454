/*
 * Returns the bottom tab bar items exactly as the configuration repository supplies them, without
 * filtering or reordering.
 */
package nl.pellatix.edition.domain.bottombar

import javax.inject.Inject
import nl.pellatix.edition.repositories.BottomTabBarConfigRepository
import nl.pellatix.edition.ui.components.bottomnav.BottomBarItem

class GetBottomBarItemsUseCase @Inject constructor(
    private val repository: BottomTabBarConfigRepository,
) {
    operator fun invoke(): List<BottomBarItem> = repository.getItems()
}
