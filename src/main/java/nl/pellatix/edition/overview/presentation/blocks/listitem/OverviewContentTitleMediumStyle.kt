package nl.pellatix.edition.overview.presentation.blocks.listitem

import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Larger title variants built by copying the compact styles, so font family and weight follow the
 * compact ones.
 */
internal object OverviewContentTitleMediumStyle {
    /**
     * Raises size to x400 and line height to x115; weight and family stay compact.
     */
    val DeMorgen = OverviewContentTitleCompactStyle.DeMorgen.copy(
        fontSize = FontSize.x400,
        lineHeight = LineHeight.x115
    )
    val Volkskrant = OverviewContentTitleCompactStyle.Volkskrant.copy(
        fontSize = FontSize.x400,
        lineHeight = LineHeight.x115
    )
    /**
     * Parool goes one step larger, to x500, matching its larger compact size.
     */
    val Parool = OverviewContentTitleCompactStyle.Parool.copy(
        fontSize = FontSize.x500,
        lineHeight = LineHeight.x115
    )
    val Trouw = OverviewContentTitleCompactStyle.Trouw.copy(
        fontSize = FontSize.x400,
        lineHeight = LineHeight.x115
    )
}
