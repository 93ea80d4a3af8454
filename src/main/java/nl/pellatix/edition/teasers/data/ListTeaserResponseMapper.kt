package nl.pellatix.edition.teasers.data

import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserImageDto
import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserItemDto
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserImage
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserItem
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserStyle
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * Every item gets its own copy of the shared tracking data, holding its position in this list.
 */
internal fun ListTeaserDto.toModel(trackingData: TrackingData): ListTeaser = ListTeaser(
    listTeasers = listTeasers.mapIndexed { index, article ->
        article.toModel(
            trackingData = trackingData,
            itemIndex = index
        )
    },
    hasMoreTeasers = hasMoreTeasers,
    lastTeaserNumber = lastTeaserNumber,
    style = style.toModel()
)

internal fun ListTeaserItemDto.toModel(trackingData: TrackingData, itemIndex: Int): ListTeaserItem = ListTeaserItem(
    shortId = shortId,
    externalUrl = externalUrl,
    title = title,
    label = label,
    subLabel = subLabel,
    paidContent = paidContent,
    image = image?.toModel(),
    publishedAt = publishedAt,
    gameId = gameId?.toModel(),
    excludeFromReadState = excludeFromReadState,
    trackingData = trackingData.copy(
        teaserPosition = itemIndex + 1,
        fromOtherMediaBrandId = teaserTracking?.fromOtherMediaBrandId
    )
)

/**
 * Width and height are passed through unchanged.
 */
private fun ListTeaserImageDto.toModel(): ListTeaserImage = ListTeaserImage.Url(
    imageSource = imageSource,
    width = width,
    height = height
)

/**
 * A null style, or one matching no listStyleName (compared ignoring case), falls back to
 * Thumbnail.
 */
private fun String?.toModel(): ListTeaserStyle = this?.let {
    ListTeaserStyle.entries.firstOrNull { it.listStyleName.equals(this, ignoreCase = true) }
} ?: ListTeaserStyle.Thumbnail
