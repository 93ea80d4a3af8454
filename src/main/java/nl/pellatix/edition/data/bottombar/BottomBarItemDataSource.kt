package nl.pellatix.edition.data.bottombar

import javax.inject.Inject

import nl.pellatix.common.DpgBrand
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.ui.components.bottomnav.BottomBarItem.Edition
import nl.pellatix.edition.ui.components.bottomnav.BottomBarItem.JustIn
import nl.pellatix.edition.ui.components.bottomnav.BottomBarItem.Popular
import nl.pellatix.edition.ui.components.bottomnav.BottomBarItem.Sections
import nl.pellatix.edition.ui.components.bottomnav.BottomBarItem.Specials
import nl.pellatix.edition.ui.components.bottomnav.BottomBarItem.Today
import nl.pellatix.edition.ui.components.bottomnav.BottomBarItem.TvGuide

class BottomBarItemDataSource @Inject constructor(
    brand: DpgBrand,
    configProvider: ConfigProvider
) {

    // Specials tab only shows when enabled in the remote config
    private val conditionalSpecials by lazy {
        if (configProvider.specials.enabled) Specials else null
    }

    /**
     * Computed once per instance, and the order of each list is the order of the tabs.
     */
    val items by lazy { toBottomBarItems(brand) }

    /**
     * The when has no else branch, so a new DpgBrand value will not compile until it gets a tab
     * list here.
     */
    private fun toBottomBarItems(brand: DpgBrand) = when (brand) {
        // listOfNotNull drops Specials when it is disabled, leaving four tabs with Sections always
        // last.
        DpgBrand.Trouw -> listOfNotNull(Today, Edition, Popular, conditionalSpecials, Sections)
        DpgBrand.Volkskrant,
        DpgBrand.Libelle,
        DpgBrand.Parool,
        DpgBrand.DeMorgen -> listOfNotNull(Today, Edition, JustIn, conditionalSpecials, Sections)
        DpgBrand.Humo -> listOfNotNull(Today, Edition, TvGuide, conditionalSpecials, Sections)
        DpgBrand.Margriet -> listOfNotNull(Today, Edition, Popular, conditionalSpecials, Sections)
    }
}
