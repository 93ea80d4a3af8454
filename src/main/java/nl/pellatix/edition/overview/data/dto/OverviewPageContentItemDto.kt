/*
 * Holds one overview-page item as a serializable data class, combining its title, optional intro,
 * labels and image with a publication time, premium flag and tap action.
 */
package nl.pellatix.edition.overview.data.dto

import java.time.ZonedDateTime

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

import nl.pellatix.edition.image.data.dto.ImageDto

@Serializable
data class OverviewPageContentItemDto(
    val contentVariant: OverviewPageContentVariantDto,
    val title: String,
    val intro: FormattedContentAttributeDto?,
    val label: String?,
    val subLabel: String?,
    @Contextual val publicationDateTime: ZonedDateTime,
    val isPremium: Boolean,
    val image: ImageDto?,
    val tapAction: OverviewPageTapActionDto
)
