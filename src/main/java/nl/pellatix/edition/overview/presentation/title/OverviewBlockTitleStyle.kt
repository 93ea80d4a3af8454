package nl.pellatix.edition.overview.presentation.title

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * Brands given only a compact style fall back on that style for expanded screens, on the
 * assumption that ResponsiveTextStyle handles a missing expanded value that way.
 */
internal fun DpgBrand.toBlockTitleStyle(): ResponsiveTextStyle = when (this) {
    DpgBrand.DeMorgen -> ResponsiveTextStyle(
        compact = OverviewBlockTitleCompactStyle.DeMorgen,
        expanded = OverviewBlockTitleExpandedStyle.DeMorgen,
    )

    // These three brands share the unbranded Neutral style.
    DpgBrand.Humo, DpgBrand.Libelle, DpgBrand.Margriet -> ResponsiveTextStyle(
        compact = OverviewBlockTitleCompactStyle.Neutral,
    )

    DpgBrand.Parool -> ResponsiveTextStyle(
        compact = OverviewBlockTitleCompactStyle.Parool,
    )

    DpgBrand.Trouw -> ResponsiveTextStyle(
        compact = OverviewBlockTitleCompactStyle.Trouw,
        expanded = OverviewBlockTitleExpandedStyle.Trouw,
    )

    DpgBrand.Volkskrant -> ResponsiveTextStyle(
        compact = OverviewBlockTitleCompactStyle.Volkskrant,
        expanded = OverviewBlockTitleExpandedStyle.Volkskrant,
    )
}
