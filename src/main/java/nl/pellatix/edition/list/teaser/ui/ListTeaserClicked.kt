package nl.pellatix.edition.list.teaser.ui

import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teasers.domain.model.generateReadHistoryIdentifier
import nl.pellatix.edition.teasers.domain.model.toReadHistoryIdAndType
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId
import nl.pellatix.edition.teasers.domain.model.tracking.createTrackingInfoTeaser

fun ListTeaserItemViewData.teaserClicked(
    onInteraction: (TeaserInteraction) -> Unit,
    listTitle: String?,
) {
    // The read-history key is built from all three ids regardless of which branch handles the
    // click.
    onListTeaserClicked(
        onInteraction,
        toTrackingInfo(listTitle),
        shortId,
        externalUrl,
        gameId,
        generateReadHistoryIdentifier(shortId, externalUrl, gameId.toReadHistoryIdAndType()),
    )
}

fun ListTeaserItemViewData.toTrackingInfo(listTitle: String?): Map<String, String> {
    // Arguments are positional; externalUrl is passed twice, filling two consecutive parameters of
    // the shared builder.
    return createTrackingInfoTeaser(
        trackingData?.teaserPosition,
        trackingData?.sectionPosition,
        shortId,
        externalUrl,
        externalUrl,
        trackingData?.sectionName,
        listTitle
    )
}

private fun onListTeaserClicked(
    onInteraction: (TeaserInteraction) -> Unit,
    trackingInfo: Map<String, String>,
    shortId: String?,
    externalUrl: String?,
    gameId: GameId?,
    readHistoryKey: String?,
) {
    // Game takes priority over article and URL. When all three ids are null, no interaction is
    // emitted.
    when {
        gameId != null -> onInteraction.invoke(
            TeaserInteraction.GameClick(
                gameId = gameId,
                trackingData = trackingInfo,
                readHistoryKey = readHistoryKey,
            )
        )
        shortId != null -> onInteraction.invoke(
            TeaserInteraction.ArticleClick(
                articleId = shortId,
                trackingData = trackingInfo,
                readHistoryKey = readHistoryKey,
            )
        )
        externalUrl != null -> when {
            // Same "-storystream" suffix rule as ListNavigation; changing one without the other
            // splits behaviour.
            externalUrl.endsWith("-storystream") -> onInteraction.invoke(
                TeaserInteraction.DossierClick(
                    url = externalUrl,
                    trackingData = trackingInfo,
                    readHistoryKey = readHistoryKey,
                )
            )
            else -> onInteraction.invoke(
                TeaserInteraction.UrlClick(
                    url = externalUrl,
                    trackingData = trackingInfo,
                    readHistoryKey = readHistoryKey,
                )
            )
        }
    }
}
