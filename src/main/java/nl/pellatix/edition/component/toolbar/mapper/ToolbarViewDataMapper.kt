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
        padding = Spacing.X200,
        color = RawColor(AppLightColors.Neutral_1000, AppDarkColors.Neutral_1000),
        weight = Size.X0125
    )

    // Same padding and color as Trouw, but with a thicker Size.X025 line.
    DpgBrand.DeMorgen -> ToolbarViewData.Decoration.Underline(
        padding = Spacing.X200,
        color = RawColor(AppLightColors.Neutral_1000, AppDarkColors.Neutral_1000),
        weight = Size.X025
    )

    // Volkskrant uses no padding and a lighter Neutral_500 line.
    DpgBrand.Volkskrant -> ToolbarViewData.Decoration.Underline(
        padding = Spacing.X000,
        color = RawColor(AppLightColors.Neutral_500, AppDarkColors.Neutral_500),
        weight = Size.X0125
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
        AppLightColors.Neutral_100,
        AppDarkColors.Neutral_100
    )

    // Libelle is pink only in light theme; dark theme falls back to Neutral_100 like the others.
    DpgBrand.Libelle -> RawColor(
        AppLightColors.TonysPink200,
        AppDarkColors.Neutral_100
    )
}
