package nl.pellatix.edition.domain.bottombar

import androidx.compose.ui.graphics.Color

import javax.inject.Inject

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.bottomnav.BottomBarItem
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewmodel.BottomBarItemType
import nl.pellatix.edition.viewmodel.BottomBarItemViewData
import nl.pellatix.edition.viewmodel.BottomBarViewData

class BottomBarItemViewDataMapper @Inject constructor(
    private val brand: DpgBrand
) {
    /**
     * Tab order follows the input list, and an empty list gives a bar with no tabs but the same
     * colours.
     */
    internal fun invoke(
        items: List<BottomBarItem>
    ): BottomBarViewData {
        return BottomBarViewData(
            items = items.map { item -> mapToViewData(item) },
            backgroundColor = RawColor(
                light = AppLightColors.neutral_100,
                dark = AppDarkColors.neutral_100
            ),
            dividerColor = RawColor(
                light = AppLightColors.neutral_400,
                dark = AppDarkColors.neutral_400
            ),
            selectedLabelColor = brand.getSelectedNavBarLabelColor(),
            selectedIconColor = brand.getSelectedNavBarIconColor(),
            unselectedItemColor = RawColor(
                light = AppLightColors.neutral_1000,
                dark = AppDarkColors.neutral_1000
            ),
            unselectedItemAlpha = 0.75F
        )
    }

    private fun mapToViewData(item: BottomBarItem): BottomBarItemViewData {
        return BottomBarItemViewData(
            type = item.getType(),
            icon = item.icon,
            label = ResourceString(item.label),
            route = item.screenRoute
        )
    }

    private fun BottomBarItem.getType(): BottomBarItemType {
        // Adding a BottomBarItem subtype breaks compilation until it is mapped here, because this
        // when has no else branch.
        return when (this) {
            is BottomBarItem.JustIn -> BottomBarItemType.JUST_IN
            is BottomBarItem.TvGuide -> BottomBarItemType.TV_GUIDE
            is BottomBarItem.Today -> BottomBarItemType.TODAY
            is BottomBarItem.Specials -> BottomBarItemType.SPECIALS
            is BottomBarItem.Popular -> BottomBarItemType.POPULAR
            is BottomBarItem.Edition -> BottomBarItemType.EDITION
            is BottomBarItem.Sections -> BottomBarItemType.SECTIONS
        }
    }

    /**
     * Only Trouw and Humo get a brand colour for the selected label, and every other brand uses
     * neutral_1000.
     */
    private fun DpgBrand.getSelectedNavBarLabelColor(): RawColor {
        return when (this) {
            DpgBrand.Trouw -> RawColor(
                light = AppLightColors.endeavour500,
                dark = AppDarkColors.endeavour500
            )

            DpgBrand.Humo -> RawColor(
                light = AppLightColors.torchRed500,
                dark = AppDarkColors.torchRed500
            )

            else -> RawColor(
                light = AppLightColors.neutral_1000,
                dark = AppDarkColors.neutral_1000
            )
        }
    }

    /**
     * Icon colour is kept separate from label colour because DeMorgen differs here but not in
     * getSelectedNavBarLabelColor.
     */
    private fun DpgBrand.getSelectedNavBarIconColor(): RawColor {
        return when (this) {
            DpgBrand.Trouw -> RawColor(
                light = AppLightColors.endeavour500,
                dark = AppDarkColors.endeavour500
            )

            DpgBrand.Humo -> RawColor(
                light = AppLightColors.torchRed500,
                dark = AppDarkColors.torchRed500
            )

            // In the light theme DeMorgen's selected icon is transparent, while its selected label
            // stays neutral_1000.
            DpgBrand.DeMorgen -> RawColor(
                light = Color.Transparent,
                dark = AppDarkColors.neutral_1000
            )

            else -> RawColor(
                light = AppLightColors.neutral_1000,
                dark = AppDarkColors.neutral_1000
            )
        }
    }
}
