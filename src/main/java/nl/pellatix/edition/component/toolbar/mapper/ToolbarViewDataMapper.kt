package nl.pellatix.edition.component.toolbar.mapper

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor

/**
 * The when is exhaustive over DpgBrand, so adding a brand forces a choice of title decoration
 * here.
 */
fun DpgBrand.mapToToolbarTitleDecoration(): ToolbarViewData.Decoration = when (this) {
    DpgBrand.Trouw -> ToolbarViewData.Decoration.Underline(
        padding = Spacing.x200,
        color = RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000),
        height = Size.x0125
    )

    // Same padding and color as Trouw, but with a thicker Size.x025 line.
    DpgBrand.DeMorgen -> ToolbarViewData.Decoration.Underline(
        padding = Spacing.x200,
        color = RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000),
        height = Size.x025
    )

    // Volkskrant uses no padding and a lighter Neutral_500 line.
    DpgBrand.Volkskrant -> ToolbarViewData.Decoration.Underline(
        padding = Spacing.x000,
        color = RawColor(AppLightColors.neutral_500, AppDarkColors.neutral_500),
        height = Size.x0125
    )

    // These brands draw no title underline.
    DpgBrand.Humo,
    DpgBrand.Libelle,
    DpgBrand.Margriet,
    DpgBrand.Parool -> ToolbarViewData.Decoration.None
}

/**
 * Every brand but Libelle uses Neutral_100 in both light and dark themes.
 */
fun DpgBrand.getTopBarColor(): RawColor = when (this) {
    DpgBrand.Trouw,
    DpgBrand.DeMorgen,
    DpgBrand.Volkskrant,
    DpgBrand.Humo,
    DpgBrand.Margriet,
    DpgBrand.Parool,
    -> RawColor(
        AppLightColors.neutral_100,
        AppDarkColors.neutral_100
    )

    // Libelle is pink only in light theme; dark theme falls back to Neutral_100 like the others.
    DpgBrand.Libelle -> RawColor(
        AppLightColors.tonysPink200,
        AppDarkColors.neutral_100
    )
}
