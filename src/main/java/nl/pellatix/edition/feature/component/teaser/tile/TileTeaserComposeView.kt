package nl.pellatix.edition.feature.component.teaser.tile

import androidx.compose.runtime.Composable

import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.model.teasers.BalconyTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.ColumnTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.ImageTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.PodcastTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.QuoteTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.TeaserViewData
import nl.pellatix.edition.feature.component.teaser.BrandedBalconyTeaserView
import nl.pellatix.edition.feature.component.teaser.BrandedColumnTeaserView
import nl.pellatix.edition.feature.component.teaser.BrandedPodcastTeaserView
import nl.pellatix.edition.feature.component.teaser.BrandedQuoteTeaserView
import nl.pellatix.edition.feature.component.teaser.basic.BasicTeaserComposeView
import nl.pellatix.edition.feature.component.teaser.imageteaser.ImageTeaserComposeView
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

/**
 * Renders one tile teaser by picking the composable for the concrete teaser type; any other
 * TeaserViewData subtype renders nothing.
 */
@Composable
fun TileTeaserComposeView(
    teaser: TeaserViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    sectionType: SectionType,
    hasDivider: Boolean,
) {
    // Order of the branches matters only if one view data type extends another; the first matching
    // branch wins.
    when (teaser) {
        is BasicTeaserViewData -> {
            BasicTeaserComposeView(
                item = teaser,
                onInteraction = onInteraction,
                sectionType = sectionType,
                hasDivider = hasDivider,
            )
        }

        is ColumnTeaserViewData -> BrandedColumnTeaserView(
            teaser = teaser,
            sectionType = sectionType,
            onInteraction = onInteraction,
            hasDivider = hasDivider,
        )

        is BalconyTeaserViewData -> {
            // Balcony teasers take no divider flag, so hasDivider is ignored for them.
            BrandedBalconyTeaserView(
                teaser = teaser,
                sectionType = sectionType,
                onInteraction = onInteraction,
            )
        }

        is QuoteTeaserViewData -> {
            // Quote teasers also ignore hasDivider.
            BrandedQuoteTeaserView(
                teaser = teaser,
                sectionType = sectionType,
                onInteraction = onInteraction,
            )
        }

        is PodcastTeaserViewData -> BrandedPodcastTeaserView(
            teaser = teaser,
            onInteraction = onInteraction,
            sectionType = sectionType,
            hasDivider = hasDivider,
        )

        is ImageTeaserViewData -> ImageTeaserComposeView(
            teaser = teaser,
            sectionType = sectionType,
            onInteraction = onInteraction,
            hasDivider = hasDivider,
        )

        else -> {}
    }
}
