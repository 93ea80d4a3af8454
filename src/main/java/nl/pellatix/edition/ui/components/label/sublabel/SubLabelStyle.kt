package nl.pellatix.edition.ui.components.label.sublabel

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LetterSpacing
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Builds the sub-label text, style and colour for a brand. Humo, Libelle, Margriet and Volkskrant
 * show the text uppercased; the other brands keep its casing as given.
 */
fun DpgBrand.toSubLabelStyleableViewDataString(
    subLabel: String,
    foregroundColor: ViewDataColor = subLabelTextColor(),
): StyleableViewDataString = when (this) {
    DpgBrand.DeMorgen -> StyleableViewDataString(
        RawString(subLabel),
        toSubLabelStyle(),
        foregroundColor,
    )

    DpgBrand.Humo -> StyleableViewDataString(
        RawString(subLabel, ViewDataString.StylingOptions.Uppercase),
        toSubLabelStyle(),
        foregroundColor,
    )

    DpgBrand.Libelle -> StyleableViewDataString(
        RawString(subLabel, ViewDataString.StylingOptions.Uppercase),
        toSubLabelStyle(),
        foregroundColor,
    )

    DpgBrand.Margriet -> StyleableViewDataString(
        RawString(subLabel, ViewDataString.StylingOptions.Uppercase),
        toSubLabelStyle(),
        foregroundColor,
    )

    DpgBrand.Parool -> StyleableViewDataString(
        RawString(subLabel),
        toSubLabelStyle(),
        foregroundColor,
    )

    DpgBrand.Trouw -> StyleableViewDataString(
        RawString(subLabel),
        toSubLabelStyle(),
        foregroundColor,
    )

    DpgBrand.Volkskrant -> StyleableViewDataString(
        RawString(subLabel, ViewDataString.StylingOptions.Uppercase),
        toSubLabelStyle(),
        foregroundColor,
    )
}

/**
 * Per-brand typography for sub-labels. Only Humo sets a line height and only Libelle and Margriet
 * set letter spacing; the rest leave those fields at the TextStyle defaults.
 */
fun DpgBrand.toSubLabelStyle(): ResponsiveTextStyle = when (this) {
    DpgBrand.DeMorgen -> ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.DM.museo,
        ),
    )

    DpgBrand.Humo -> ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x100,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.HM.swiss,
            lineHeight = LineHeight.x125,
        ),
    )

    DpgBrand.Libelle -> ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x85,
            fontWeight = FontWeight.Black,
            fontFamily = AppFontFamily.LI.nexa,
            letterSpacing = LetterSpacing.x30,
        ),
    )

    DpgBrand.Margriet -> ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x100,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.MA.microbrew,
            letterSpacing = LetterSpacing.x50,
        ),
    )

    DpgBrand.Parool -> ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily.PR.balto,
        ),
    )

    DpgBrand.Trouw -> ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.TR.graphik,
        ),
    )

    DpgBrand.Volkskrant -> ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x75,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.VK.benton,
        ),
    )
}

/**
 * The first argument is the light-theme colour and the second the dark-theme colour. Trouw uses
 * its own endeavour shades, while every other brand falls through to the neutral_1000 pair.
 */
private fun DpgBrand.subLabelTextColor(): RawColor = when (this) {
    DpgBrand.Trouw -> RawColor(AppLightColors.endeavour500, AppLightColors.endeavour200)
    else -> RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000)
}
