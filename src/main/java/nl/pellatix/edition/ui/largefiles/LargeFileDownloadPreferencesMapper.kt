package nl.pellatix.edition.ui.largefiles

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.menu.getSettingItemSubtitleStyle
import nl.pellatix.edition.ui.menu.getSettingItemTitleStyle

class LargeFileDownloadPreferencesMapper @Inject constructor(private val brand: DpgBrand) {

    /**
     * Only the enabled flag varies per call; both styles depend on the injected brand.
     */
    operator fun invoke(isEnabled: Boolean) = LargeFilesSwitchButtonViewData(
        isEnabled = isEnabled,
        titleStyle = getSettingItemTitleStyle(brand),
        subtitleStyle = getSettingItemSubtitleStyle(brand)
    )
}
