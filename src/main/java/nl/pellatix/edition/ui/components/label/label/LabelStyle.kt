package nl.pellatix.edition.ui.components.label.label

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.DpgBrand.DeMorgen
import nl.pellatix.common.DpgBrand.Humo
import nl.pellatix.common.DpgBrand.Libelle
import nl.pellatix.common.DpgBrand.Margriet
import nl.pellatix.common.DpgBrand.Parool
import nl.pellatix.common.DpgBrand.Trouw
import nl.pellatix.common.DpgBrand.Volkskrant
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LetterSpacing
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Maps a label to display data for this brand. Humo, Libelle, Margriet and Volkskrant pass the
 * Uppercase styling option, and the other brands keep the label's casing as given. The when has no
 * else branch, so adding a brand to DpgBrand stops compilation until it gets a branch here.
 */
fun DpgBrand.toLabelStyleableViewDataString(label: String): StyleableViewDataString = when (this) {
    DeMorgen -> StyleableViewDataString(
        text = RawString(label),
        style = toLabelTextStyle()
    )

    // The label text stays unchanged here. Uppercasing is only requested through the styling
    // option, and the text style is still taken from toLabelTextStyle.
    Humo -> StyleableViewDataString(
        text = RawString(label, ViewDataString.StylingOptions.Uppercase),
        style = toLabelTextStyle()
    )

    Libelle -> StyleableViewDataString(
        text = RawString(label, ViewDataString.StylingOptions.Uppercase),
        style = toLabelTextStyle()
    )

    Margriet -> StyleableViewDataString(
        text = RawString(label, ViewDataString.StylingOptions.Uppercase),
        style = toLabelTextStyle()
    )

    Parool -> StyleableViewDataString(
        text = RawString(label),
        style = toLabelTextStyle()
    )

    Trouw -> StyleableViewDataString(
        text = RawString(label),
        style = toLabelTextStyle()
    )

    Volkskrant -> StyleableViewDataString(
        text = RawString(label, ViewDataString.StylingOptions.Uppercase),
        style = toLabelTextStyle()
    )
}

/**
 * Returns one fixed TextStyle per brand wrapped in ResponsiveTextStyle. Only Humo sets a line
 * height, and only Libelle and Margriet set letter spacing. Every other brand leaves those values
 * unspecified in its TextStyle.
 */
fun DpgBrand.toLabelTextStyle() = when (this) {
    DeMorgen -> ResponsiveTextStyle(
        compact = TextStyle(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.Black,
            fontFamily = AppFontFamily.DM.museo
        )
    )

    // Humo and Volkskrant use the smaller FontSize.x75, and Margriet uses the larger x100. The
    // remaining brands use x90.
    Humo -> ResponsiveTextStyle(
        compact = TextStyle(
            fontSize = FontSize.x75,
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.HM.swiss,
            lineHeight = LineHeight.x125
        )
    )

    Libelle -> ResponsiveTextStyle(
        compact = TextStyle(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.LI.nexa,
            letterSpacing = LetterSpacing.x30
        )
    )

    Margriet -> ResponsiveTextStyle(
        compact = TextStyle(
            fontSize = FontSize.x100,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.MA.microbrew,
            letterSpacing = LetterSpacing.x50
        )
    )

    Parool -> ResponsiveTextStyle(
        compact = TextStyle(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.PR.balto
        )
    )

    Trouw -> ResponsiveTextStyle(
        compact = TextStyle(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily.TR.graphik
        )
    )

    Volkskrant -> ResponsiveTextStyle(
        compact = TextStyle(
            fontSize = FontSize.x75,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.VK.benton
        )
    )
}
