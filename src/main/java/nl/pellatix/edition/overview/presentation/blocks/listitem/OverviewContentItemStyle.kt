package nl.pellatix.edition.overview.presentation.blocks.listitem

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

/**
 * The when lists every brand with no else, so adding a DpgBrand value fails to compile until it is
 * given a title style here.
 */
fun DpgBrand.toContentItemTitleTextStyle(): ResponsiveTextStyle {
    return when (this) {
        DpgBrand.Volkskrant -> ResponsiveTextStyle(
            compact = OverviewContentTitleCompactStyle.Volkskrant,
            medium = OverviewContentTitleMediumStyle.Volkskrant,
        )

        DpgBrand.Parool -> ResponsiveTextStyle(
            compact = OverviewContentTitleCompactStyle.Parool,
            medium = OverviewContentTitleMediumStyle.Parool,
        )

        DpgBrand.Trouw -> ResponsiveTextStyle(
            compact = OverviewContentTitleCompactStyle.Trouw,
            medium = OverviewContentTitleMediumStyle.Trouw,
        )

        // These brands pass only one style, so they get no separate medium-width title style.
        DpgBrand.Libelle, DpgBrand.Margriet, DpgBrand.Humo -> ResponsiveTextStyle(
            OverviewContentTitleCompactStyle.Neutral,
        )

        DpgBrand.DeMorgen -> ResponsiveTextStyle(
            compact = OverviewContentTitleCompactStyle.DeMorgen,
            medium = OverviewContentTitleMediumStyle.DeMorgen,
        )
    }
}

fun DpgBrand.toContentItemIntroTextStyle(): ResponsiveTextStyle {
    return ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x100,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontFamily = AppFontFamily.Unbranded.roboto,
            lineHeight = LineHeight.x140,
        ).run {
            // Only the font family changes per brand; size, weight and line height stay shared,
            // and unbranded brands keep Roboto.
            when (this@toContentItemIntroTextStyle) {
                DpgBrand.Volkskrant -> copy(fontFamily = AppFontFamily.VK.capitoliumNews)
                DpgBrand.Parool -> copy(fontFamily = AppFontFamily.PR.tiempos)
                DpgBrand.Trouw -> copy(fontFamily = AppFontFamily.TR.graphik)
                DpgBrand.DeMorgen -> copy(fontFamily = AppFontFamily.DM.publicoText)
                // Returns the base style unchanged, so these brands show intro text in Roboto.
                DpgBrand.Libelle, DpgBrand.Margriet, DpgBrand.Humo -> this
            }
        },
    )
}

/**
 * Same pattern as the intro style with smaller text and tighter line height; Trouw uses the same
 * graphik family as its intro.
 */
fun DpgBrand.toContentItemDateTestStyle(): ResponsiveTextStyle {
    return ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x80,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontFamily = AppFontFamily.Unbranded.roboto,
            lineHeight = LineHeight.x100,
        ).run {
            when (this@toContentItemDateTestStyle) {
                DpgBrand.Volkskrant -> copy(fontFamily = AppFontFamily.VK.benton)
                DpgBrand.Parool -> copy(fontFamily = AppFontFamily.PR.balto)
                DpgBrand.Trouw -> copy(fontFamily = AppFontFamily.TR.graphik)
                DpgBrand.DeMorgen -> copy(fontFamily = AppFontFamily.DM.museo)
                DpgBrand.Libelle, DpgBrand.Margriet, DpgBrand.Humo -> this
            }
        },
    )
}
