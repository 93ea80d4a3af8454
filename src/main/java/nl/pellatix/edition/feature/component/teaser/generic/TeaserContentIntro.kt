package nl.pellatix.edition.feature.component.teaser.generic

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.style.StringAnnotator
import nl.pellatix.edition.feature.component.style.convertToClientFormat
import nl.pellatix.edition.feature.component.style.markdown
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.AppTheme as UiAppTheme

@Composable
fun TeaserContentIntro(
    modifier: Modifier = Modifier,
    item: TeaserContentViewData.IntroElement,
    contentColor: Color?,
    style: TextStyle,
    textAlign: TextAlign
) {
    Text(
        text = AppTheme.brand.toTeaserIntroString(
            text = item.text
        ),
        modifier = modifier
            .fillMaxSize(),
        color = contentColor ?: UiAppTheme.typography.quoteTeaser.intro.color,
        textAlign = textAlign,
        lineHeight = style.lineHeight,
        style = style
    )
}

fun DpgBrand.toTeaserIntroString(
    text: String
): AnnotatedString =
    when (this) {
        // These brands rewrite the intro's tags into styled spans through StringAnnotator; the
        // when is exhaustive, so a new DpgBrand value will not compile until it is placed in a
        // branch.
        DpgBrand.Parool,
        DpgBrand.Humo,
        DpgBrand.Margriet,
        DpgBrand.Trouw,
        DpgBrand.DeMorgen,
        DpgBrand.Libelle -> buildAnnotatedString {
            StringAnnotator(this).replaceTags(
                input = text.convertToClientFormat()
            )
        }

        // Volkskrant intros are parsed as markdown instead of tag replacement.
        DpgBrand.Volkskrant ->
            text.markdown()
    }

@Composable
fun String.toBasicTeaserItemTitleString(): AnnotatedString =
    when (AppTheme.brand) {
        // Only Parool titles pass isTitleSpecific = true to replaceTags; every other tag-based brand uses
        // the default.
        DpgBrand.Parool -> buildAnnotatedString {
            StringAnnotator(this).replaceTags(
                input = this@toBasicTeaserItemTitleString.convertToClientFormat(),
                isTitleSpecific = true
            )
        }

        // Same tag replacement as Parool but without the offset flag.
        DpgBrand.Humo,
        DpgBrand.Margriet,
        DpgBrand.Trouw,
        DpgBrand.DeMorgen,
        DpgBrand.Libelle -> buildAnnotatedString {
            StringAnnotator(this).replaceTags(
                input = this@toBasicTeaserItemTitleString.convertToClientFormat()
            )
        }

        // Volkskrant titles are parsed as markdown, matching the intro handling.
        DpgBrand.Volkskrant ->
            markdown()
    }
