package nl.pellatix.edition.repositories

import javax.inject.Inject

import nl.pellatix.edition.data.bottombar.BottomBarItemDataSource
import nl.pellatix.edition.ui.components.bottomnav.BottomBarItem

/**
 * Adds no behaviour of its own and passes the data source's items straight through.
 */
class BottomTabBarConfigRepositoryImpl @Inject constructor(
    private val dataSource: BottomBarItemDataSource,
) : BottomTabBarConfigRepository {

    /**
     * Returns the data source's list as is, with no filtering, reordering or copying here.
     */
    override fun getItems(): List<BottomBarItem> = dataSource.items
}
