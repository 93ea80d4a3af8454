package nl.pellatix.edition.feature.component.teaser.basic

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import nl.pellatix.edition.feature.component.extension.sanitiseMarkDownForSemantics
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.style.markdown
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.component.teaser.basic.label.BasicTeaserBrandTypography
import nl.pellatix.edition.feature.component.teaser.basic.label.FromOtherMediaTypography
import nl.pellatix.edition.feature.component.teaser.basic.label.overrideFontFamily
import nl.pellatix.edition.feature.component.teaser.generic.toBasicTeaserItemTitleString
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

/**
 * Picks the typography and parsing by origin: other-media titles are parsed as markdown, and brand
 * titles use their own title formatting.
 */
@Suppress("LongMethod")
@Composable
internal fun BasicTeaserContentTitle(
    modifier: Modifier = Modifier,
    item: TeaserContentViewData.TitleElement,
    sectionType: SectionType,
    contentColor: Color?,
    textAlign: TextAlign?,
) {
    val textStyle =
        if (item.fromOtherMedia) {
            FromOtherMediaTypography.basicTeaserItemTextFontStyle()
                .applyTeaserFontScaling(sectionType = sectionType)
        } else {
            // The brand title style takes the font family from item.typographySet. Section-type
            // font scaling is applied last in both branches so it works on the final style.
            BasicTeaserBrandTypography.title
                .overrideFontFamily(item.typographySet)
                .applyTeaserFontScaling(sectionType = sectionType)
        }

    val annotationString: AnnotatedString =
        if (item.fromOtherMedia) {
            item.titleText.markdown()
        } else {
            item.titleText.toBasicTeaserItemTitleString()
        }

    val styleWithAccessibility =
        modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) {
                // The description is taken from the parsed text and sanitised again, so markdown
                // symbols are not read aloud.
                contentDescription = annotationString.text.sanitiseMarkDownForSemantics()
            }

    // When no contentColor is given, the brand title colour is used even for other-media titles,
    // whose style may define its own colour. There is no maxLines, so only the bounds from
    // fillMaxSize limit ellipsizing.
    Text(
        text = annotationString,
        modifier = styleWithAccessibility,
        style = textStyle,
        color = contentColor ?: BasicTeaserBrandTypography.title.color,
        overflow = TextOverflow.Ellipsis,
        textAlign = textAlign,
    )
}
