package nl.pellatix.edition.feature.component.teaser.columnteaser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImageElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Lays out the teaser text and an optional image side by side. All element parameters are
 * optional; when the image element or its image is null, only the text is drawn and it takes the
 * full row width.
 */
@Composable
internal fun ColumnTeaserHorizontalView(
    labelElement: TeaserLabelElement? = null,
    titleElement: TeaserTitleElement? = null,
    introElement: TeaserIntroElement? = null,
    imageElement: TeaserImageElement? = null,
    contentColor: Color? = null,
    isLabelSublabelVerticalAligned: Boolean = true,
    sectionType: SectionType,
    premiumLabelViewData: PremiumLabelViewData,
    textAlign: TextAlign
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The weight of 1f lets the text take whatever width the 104dp image leaves, so the image
        // is never squeezed by long text. The bottom padding comes from the theme per screen size.
        ColumnTeaserContent(
            modifier = Modifier
                .padding(bottom = AppTheme.dimensions.columnTeaserBottomPadding.get(AppTheme.size))
                .weight(1f),
            labelElement = labelElement,
            titleElement = titleElement,
            introElement = introElement,
            contentColor = contentColor,
            isLabelSublabelVerticalAligned = isLabelSublabelVerticalAligned,
            sectionType = sectionType,
            premiumLabelViewData = premiumLabelViewData,
            textAlign = textAlign
        )

        // The image sits at the row's end at a fixed 104dp and is aligned to the bottom, so its
        // lower edge lines up with the text's bottom, while the text itself starts at the top.
        imageElement?.image?.let { image ->
            ImagePresenter(
                modifier = Modifier
                    .size(104.dp)
                    .align(Alignment.Bottom),
                image = image.imageSource
            )
        }
    }
}
