package nl.pellatix.edition.feature.component.behaviour

import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feature.component.model.SectionHeaderViewData
import nl.pellatix.edition.feature.component.model.teasers.PodcastTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.TeaserViewData
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.tracking.createTrackingInfoTeaser

/**
 * Destinations that map to no interaction, such as Unknown, never invoke the callback.
 */
internal fun TeaserViewData.teaserClicked(onInteraction: (TeaserInteraction) -> Unit) {
    val interaction = toTeaserInteraction(teaserDestination)
    interaction?.let(onInteraction)
}

internal fun PodcastTeaserViewData.playButtonClicked(onInteraction: (TeaserInteraction) -> Unit) {
    // The play button uses its own destination, but tracking data still comes from the teaser's
    // main destination.
    val handledIfNeeded = playButtonDestination?.let { destination ->
        toTeaserInteraction(destination)?.also(onInteraction)
    }
    // This is reached when there is no play destination or it maps to no interaction. The click
    // then behaves like a tap on the teaser itself.
    if (handledIfNeeded == null) {
        // Fallback to teaser click
        teaserClicked { onInteraction(it) }
    }
}

private fun TeaserViewData.toTeaserInteraction(teaserDestination: TeaserDestination): TeaserInteraction? =
    getTeaserInteraction(
        teaserDestination,
        readHistory.readHistoryId,
        toTrackingData(),
    )

/**
 * Podcast clicks carry no read-history id. Unknown returns null, so callers must handle a nullable
 * result.
 */
fun getTeaserInteraction(
    teaserDestination: TeaserDestination,
    identifier: String?,
    trackingData: Map<String, String>,
) =
    when (teaserDestination) {
        is TeaserDestination.Article -> TeaserInteraction.ArticleClick(
            articleId = teaserDestination.shortId,
            trackingData = trackingData,
            readHistoryKey = identifier,
        )

        is TeaserDestination.Dossier -> TeaserInteraction.DossierClick(
            url = teaserDestination.externalUrl,
            trackingData = trackingData,
            readHistoryKey = identifier,
        )

        is TeaserDestination.Game -> TeaserInteraction.GameClick(
            gameId = teaserDestination.gameId,
            trackingData = trackingData,
            readHistoryKey = identifier,
        )

        is TeaserDestination.Url -> TeaserInteraction.UrlClick(
            url = teaserDestination.externalUrl,
            trackingData = trackingData,
            readHistoryKey = identifier,
        )

        is TeaserDestination.Podcast -> TeaserInteraction.PodcastClick(
            podcastId = teaserDestination.podcastId,
            trackingData = trackingData,
        )

        TeaserDestination.Unknown -> null
    }

/**
 * At most one of articleId or url is set, depending on the destination type. A Url destination's
 * link is used first, then a Dossier's.
 */
private fun TeaserViewData.toTrackingData(): Map<String, String> {
    val teaserPosition = trackingViewData?.teaserPosition
    val sectionPosition = trackingViewData?.sectionPosition
    val articleId =
        (teaserDestination as? TeaserDestination.Article)?.shortId
    val url = (teaserDestination as? TeaserDestination.Url)?.externalUrl ?: (teaserDestination as? TeaserDestination.Dossier)?.externalUrl
    val sectionName = trackingViewData?.sectionName

    return createTrackingInfoTeaser(
        teaserPosition = teaserPosition,
        sectionPosition = sectionPosition,
        shortId = articleId,
        fromOtherMediaBrandId = trackingViewData?.uamBrandId,
        externalUrl = url,
        sectionName = sectionName,
        listTitle = null,
    )
}

/**
 * The section id is reported in the articleId field, and url is always null for section headers.
 */
internal fun SectionHeaderViewData.toTrackingInfo(): Map<String, String> {
    val sectionTitlePosition = trackingViewData.teaserPosition
    val sectionPosition = trackingViewData.sectionPosition
    val articleId = this.id
    val sectionName = this.trackingViewData.sectionName

    return createTrackingInfoTeaser(
        teaserPosition = sectionTitlePosition,
        sectionPosition = sectionPosition,
        shortId = articleId,
        fromOtherMediaBrandId = trackingViewData.uamBrandId,
        externalUrl = null,
        sectionName = sectionName,
        listTitle = null,
    )
}
