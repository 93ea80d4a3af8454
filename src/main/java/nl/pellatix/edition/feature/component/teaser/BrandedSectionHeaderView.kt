package nl.pellatix.edition.feature.component.teaser

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.model.SectionHeaderViewData
import nl.pellatix.edition.feature.component.teaser.sectionheader.styled.SectionHeaderViewLineAndMoreButton

/**
 * Renders the branded section header by delegating to the line-and-more-button style, passing
 * every argument through unchanged.
 */
@Composable
internal fun BrandedSectionHeaderView(
    modifier: Modifier,
    section: SectionHeaderViewData,
    onInteraction: ((TeaserInteraction) -> Unit)?
) {
    // A null onInteraction is forwarded as is; this wrapper adds no handling of its own.
    SectionHeaderViewLineAndMoreButton(
        modifier,
        section,
        onInteraction
    )
}
