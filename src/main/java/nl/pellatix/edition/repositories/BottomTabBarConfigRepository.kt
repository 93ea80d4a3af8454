package nl.pellatix.edition.repositories

import nl.pellatix.edition.ui.components.bottomnav.BottomBarItem

/**
 * Repository responsible for presenting Bottom Navigation items.
 *
 */
interface BottomTabBarConfigRepository {

    /**
     * @return Bottom Navigation items.
     */
    fun getItems(): List<BottomBarItem>
}
