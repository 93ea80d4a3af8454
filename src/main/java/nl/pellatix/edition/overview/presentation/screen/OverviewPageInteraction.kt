package nl.pellatix.edition.overview.presentation.screen

import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction

/**
 * User actions raised by overview blocks, passed up through one onInteraction callback.
 */
sealed class OverviewPageInteraction {
    data class Link(val url: String) : OverviewPageInteraction()
    data class Tap(val tapAction: OverviewPageTapAction) : OverviewPageInteraction()
    data object LoadMore : OverviewPageInteraction()
}
