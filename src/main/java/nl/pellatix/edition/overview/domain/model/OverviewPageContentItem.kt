/*
 * Domain model for one item on an overview page: its display texts, publication time, premium
 * flag, optional image and what a tap does. ContentVariant tells which kind of content the item
 * is, and Unknown covers the rest.
 */
package nl.pellatix.edition.overview.domain.model

import java.time.ZonedDateTime
import nl.pellatix.edition.image.domain.model.Image

data class OverviewPageContentItem(
    val contentVariant: ContentVariant,
    val title: String,
    val intro: String?,
    val label: String?,
    val subLabel: String?,
    val publicationDateTime: ZonedDateTime,
    val isPremium: Boolean,
    val image: Image?,
    val tapAction: OverviewPageTapAction,
) {
    sealed class ContentVariant {
        data class Article(val shortId: String) : ContentVariant()

        data class KijkVerder(val kijkverderId: String, val url: String) : ContentVariant()

        data object Unknown : ContentVariant()
    }
}
