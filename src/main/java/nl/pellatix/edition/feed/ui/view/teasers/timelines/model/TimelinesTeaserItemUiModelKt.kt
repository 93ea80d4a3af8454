package nl.pellatix.edition.feed.ui.view.teasers.timelines.model

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemImageViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teasers.domain.model.generateReadHistoryIdentifier
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage

/**
 * Returns null when shortId, title or publishedAt is missing, so such list items are left out of
 * the timeline. The title is trimmed.
 */
fun ListTeaserItemViewData.mapToTimelineFromListResponse(): TimelinesTeaserItemUiModel? {
    // Copying into locals lets the null check below smart-cast these values.
    val id = shortId
    val title = title
    val publishedAt = publishedAt

    return if (id != null && title != null && publishedAt != null) {
        TimelinesTeaserItemUiModel(
            id = id,
            title = title.trim(),
            subLabel = subLabel,
            premiumLabelViewData = premiumLabelViewData,
            image = image?.toTeaserImage(),
            externalUrl = externalUrl,
            publishedAt = publishedAt,
            readHistory = when {
                // Items excluded from read state get no read history identifier.
                excludeFromReadState -> TeaserReadHistory.Disabled
                else -> TeaserReadHistory.Enabled(generateReadHistoryIdentifier(id))
            }
        )
    } else null
}

/**
 * Akamai images are logged and turned into null, so the item is shown without an image rather than
 * dropped.
 */
private fun ListTeaserItemImageViewData.toTeaserImage(): TeaserImage? = when (this) {
    is ListTeaserItemImageViewData.Akamai -> {
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(logger, null, "TeaserImage by Akamai ID not supported yet for feed!", null, TolbaakenLogLevel.Error)
        }
        null
    }
    is ListTeaserItemImageViewData.Url -> TeaserImage(
        imageSource,
        width,
        height
    )
}
