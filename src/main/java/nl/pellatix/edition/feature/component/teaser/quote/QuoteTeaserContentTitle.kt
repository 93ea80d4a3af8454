package nl.pellatix.edition.feature.component.teaser.quote

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import nl.pellatix.edition.feature.component.teaser.applyTeaserFontScaling
import nl.pellatix.edition.feature.component.teaser.toQuoteTeaserTitleString
import nl.pellatix.edition.feature.component.teaser.basic.label.overrideFontFamily
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.ui.compose.AppTheme

/**
 * Renders the quote teaser title; nothing is drawn when the element has no value.
 */
@Composable
internal fun QuoteTeaserContentTitle(
    modifier: Modifier,
    item: TeaserTitleElement,
    sectionType: SectionType,
    color: Color?,
    textAlign: TextAlign,
) {
    item.value?.let {
        Text(
            modifier = modifier.fillMaxSize(),
            text = it.toQuoteTeaserTitleString(),
            color = color ?: AppTheme.typography.quoteTeaser.title.color,
            overflow = TextOverflow.Ellipsis,
            textAlign = textAlign,
            style = AppTheme.typography.quoteTeaser.title.overrideFontFamily(item.typographySet)
                .applyTeaserFontScaling(sectionType),
        )
    }
}
