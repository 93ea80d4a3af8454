/*
 * Picks the text styles for a basic teaser's title, intro, label and sub-label according to the
 * publishing brand. Title and intro are read during composition: the object's getters delegate to
 * two composable functions that switch on AppTheme.brand and bake in AppTheme.colors.textPrimary.
 * Label and sub-label are plain extensions that take the brand as receiver and set no color, so
 * the caller supplies both brand and color. Each switch is a `when` expression with no else
 * branch, so adding a DpgBrand value stops compilation here until all four styles cover it.
 */
package nl.pellatix.edition.feature.component.teaser.basic.label

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Nothing is cached: each read of title or intro builds a new TextStyle from the current AppTheme
 * brand and colors, so only composable code can read these getters.
 */
object BasicTeaserBrandTypography {
    val title: TextStyle
        @Composable
        get() = basicTeaserItemTitleFontStyle()

    val intro: TextStyle
        @Composable
        get() = basicTeaserItemIntroFontStyle()
}

/**
 * Most title sizes come from FontSize tokens while line heights are literal sp values, so changing
 * a token resizes the text without moving its line height.
 */
@Composable
fun basicTeaserItemTitleFontStyle(): TextStyle {
    // Resolved on every call, so the returned style always matches the brand active in the current
    // composition.
    return when (AppTheme.brand) {
        DpgBrand.DeMorgen -> TextStyle(
            fontSize = FontSize.x400,
            fontFamily = AppFontFamily.DM.publicoHead,
            lineHeight = 25.sp,
            color = AppTheme.colors.textPrimary
        )
        DpgBrand.Humo -> TextStyle(
            fontSize = FontSize.x400,
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontFamily = AppFontFamily.HM.brioni,
            lineHeight = 26.sp,
            color = AppTheme.colors.textPrimary
        )
        // Libelle uses a literal 24.sp instead of a FontSize token, and its 27.6.sp line height is
        // 1.15 × 24.
        DpgBrand.Libelle -> TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.LI.essonnes,
            lineHeight = 27.6.sp,
            color = AppTheme.colors.textPrimary
        )
        // Margriet's title is the only one with letterSpacing; the negative -0.5.sp pulls glyphs
        // closer together.
        DpgBrand.Margriet -> TextStyle(
            fontSize = FontSize.x400,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontFamily = AppFontFamily.MA.eckhartText,
            letterSpacing = (-0.5).sp,
            lineHeight = 25.3.sp,
            color = AppTheme.colors.textPrimary
        )
        // Parool is the only title that takes its line height from a LineHeight token, and the
        // only one at FontSize.x500, so editing either token changes this style alone.
        DpgBrand.Parool -> TextStyle(
            fontSize = FontSize.x500,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.PR.quarto,
            lineHeight = LineHeight.x100,
            color = AppTheme.colors.textPrimary
        )
        // W800 is a numeric weight between Bold (700) and Black (900).
        DpgBrand.Trouw -> TextStyle(
            fontSize = FontSize.x450,
            fontWeight = FontWeight.W800,
            fontFamily = AppFontFamily.TR.publicoHead,
            lineHeight = 27.sp,
            color = AppTheme.colors.textPrimary
        )
        DpgBrand.Volkskrant -> TextStyle(
            fontSize = FontSize.x400,
            fontWeight = FontWeight.Light,
            fontStyle = FontStyle.Normal,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            lineHeight = 25.sp,
            color = AppTheme.colors.textPrimary
        )
    }
}

/**
 * Every branch but Margriet's sets textPrimary as the color and a full font, so these intros look
 * the same regardless of the surrounding Text defaults.
 */
@Composable
fun basicTeaserItemIntroFontStyle(): TextStyle {
    return when (AppTheme.brand) {
        DpgBrand.DeMorgen -> TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.DM.publicoHead,
            lineHeight = 25.sp,
            color = AppTheme.colors.textPrimary
        )
        // Humo switches from the brioni title family to neue for the intro; 16.sp text on a 20.sp
        // line is a 1.25 ratio, the same as Libelle's intro.
        DpgBrand.Humo -> TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontFamily = AppFontFamily.HM.neue,
            lineHeight = 20.sp,
            color = AppTheme.colors.textPrimary
        )
        DpgBrand.Libelle -> TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.LI.nexa,
            lineHeight = 20.sp,
            color = AppTheme.colors.textPrimary
        )
        // Margriet has no intro style of its own: TextStyle.Default sets no font, size or color,
        // so this intro picks up whatever the calling Text or the surrounding theme supplies,
        // unlike every other brand here.
        DpgBrand.Margriet -> TextStyle.Default
        // Parool and Volkskrant set lineHeight equal to fontSize, so a wrapped intro has no extra
        // leading between lines.
        DpgBrand.Parool -> TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.PR.quarto,
            lineHeight = 18.sp,
            color = AppTheme.colors.textPrimary
        )
        // 14.sp text on a 20.sp line leaves 6.sp of leading, the loosest intro spacing after
        // DeMorgen's 18.sp on 25.sp.
        DpgBrand.Trouw -> TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.TR.graphik,
            lineHeight = 20.sp,
            color = AppTheme.colors.textPrimary
        )
        // Volkskrant keeps its title family, capitoliumHead, for the intro but drops to 12.sp at
        // Light weight, the smallest intro of any brand.
        DpgBrand.Volkskrant -> TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Light,
            fontStyle = FontStyle.Normal,
            fontFamily = AppFontFamily.VK.capitoliumHead,
            lineHeight = 12.sp,
            color = AppTheme.colors.textPrimary
        )
    }
}

/**
 * A property here but a function for the sub-label, so callers write
 * `brand.basicTeaserItemLabelFontStyle` without parentheses. It reads only its receiver, so it
 * works outside composition. Every branch sets lineHeight equal to fontSize, for example 13.sp on
 * 13.sp for DeMorgen.
 */
val DpgBrand.basicTeaserItemLabelFontStyle: TextStyle
    get() = when (this) {
        // DeMorgen's label is Black while its sub-label is Light, at the same 13.sp size.
        DpgBrand.DeMorgen -> TextStyle(
            fontSize = 13.sp,
            fontWeight = FontWeight.Black,
            fontFamily = AppFontFamily.DM.publicoHead,
            lineHeight = 13.sp
        )
        DpgBrand.Humo -> TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Light,
            fontStyle = FontStyle.Normal,
            fontFamily = AppFontFamily.HM.swiss,
            lineHeight = 12.sp
        )
        // Libelle's label and sub-label share the same size and spacing and differ only in weight,
        // Normal versus Black. A letterSpacing of 1.76.sp is 0.16 × the 11.sp font size.
        DpgBrand.Libelle -> TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.LI.nexa,
            letterSpacing = 1.76.sp,
            lineHeight = 11.sp
        )
        // Margriet's label is identical to its sub-label in every field; 0.8.sp letterSpacing is
        // 0.05 × the 16.sp size. Change both together to keep them matched.
        DpgBrand.Margriet -> TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontFamily = AppFontFamily.MA.microbrew,
            letterSpacing = 0.8.sp,
            lineHeight = 16.sp
        )
        DpgBrand.Parool -> TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.PR.balto,
            lineHeight = 14.sp
        )
        // Trouw's label is SemiBold and its sub-label Normal, the reverse of Parool, where the
        // sub-label is the heavier one.
        DpgBrand.Trouw -> TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily.TR.graphik,
            lineHeight = 14.sp
        )
        DpgBrand.Volkskrant -> TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontFamily = AppFontFamily.VK.benton,
            lineHeight = 12.sp
        )
    }

/**
 * Same non-composable, colorless shape as the label style, with lineHeight always equal to
 * fontSize. Several brands differ from their label only in weight; for example, Parool's label is
 * Normal and its sub-label is Bold.
 */
fun DpgBrand.basicTeaserItemSubLabelFontStyle(): TextStyle =
    when (this) {
        DpgBrand.DeMorgen -> TextStyle(
            fontSize = 13.sp,
            fontWeight = FontWeight.Light,
            fontFamily = AppFontFamily.DM.publicoHead,
            lineHeight = 13.sp
        )
        // Humo's sub-label is larger and heavier than its label: 16.sp Bold against 12.sp Light.
        DpgBrand.Humo -> TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontFamily = AppFontFamily.HM.swiss,
            lineHeight = 16.sp
        )
        DpgBrand.Libelle -> TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight.Black,
            fontFamily = AppFontFamily.LI.nexa,
            letterSpacing = 1.76.sp,
            lineHeight = 11.sp
        )
        // Same values as Margriet's label above.
        DpgBrand.Margriet -> TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontFamily = AppFontFamily.MA.microbrew,
            letterSpacing = 0.8.sp,
            lineHeight = 16.sp
        )
        DpgBrand.Parool -> TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily.PR.balto,
            lineHeight = 14.sp
        )
        // Normal weight here, lighter than the SemiBold Trouw label.
        DpgBrand.Trouw -> TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.TR.graphik,
            lineHeight = 14.sp
        )
        // No fontWeight is given, so this falls back to the default weight, while the Volkskrant
        // label above is Bold.
        DpgBrand.Volkskrant -> TextStyle(
            fontSize = 12.sp,
            fontStyle = FontStyle.Normal,
            fontFamily = AppFontFamily.VK.benton,
            lineHeight = 12.sp
        )
    }
