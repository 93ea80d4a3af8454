package nl.pellatix.edition.feature.component.teaser.columnteaser

import androidx.compose.foundation.layout.Box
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

/**
 * Stacks the teaser text and an optional image in one Box, so they share the same area instead of
 * being placed one after another.
 */
@Composable
internal fun ColumnTeaserVerticalView(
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
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The 16dp end padding keeps the text off the trailing edge of the Box.
        ColumnTeaserContent(
            modifier = Modifier.padding(end = 16.dp),
            labelElement = labelElement,
            titleElement = titleElement,
            introElement = introElement,
            contentColor = contentColor,
            isLabelSublabelVerticalAligned = isLabelSublabelVerticalAligned,
            sectionType = sectionType,
            premiumLabelViewData = premiumLabelViewData,
            textAlign = textAlign
        )

        // Drawn after the text, so it sits on top where they overlap. It is a fixed 140dp and
        // pinned to the bottom center; when the image element or its image is null, nothing is
        // drawn.
        imageElement?.image?.let { image ->
            ImagePresenter(
                modifier = Modifier
                    .size(140.dp)
                    .align(Alignment.BottomCenter),
                image = image.imageSource
            )
        }

    }
}
