package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.image.data.dto.ImageDto

@Serializable
@JsonClassDiscriminator("blockType")
sealed class OverviewPageBlockDto {

    /**
     * The page number and hasNextPage are read from the same response, so a caller can ask for the
     * following page only while hasNextPage is true.
     */
    @Serializable
    @SerialName("ARCHIVE_BLOCK")
    data class ArchiveDto(
        val title: String?,
        val contentItems: List<OverviewPageContentItemDto>,
        val hasNextPage: Boolean,
        val page: Int,
    ) : OverviewPageBlockDto()

    @Serializable
    @SerialName("CARD_SLIDER_BLOCK")
    data class CardSliderDto(
        val title: String?,
        val contentItems: List<OverviewPageContentItemDto>
    ) : OverviewPageBlockDto()

    /**
     * Title and variant are required; a header without either fails to decode.
     */
    @Serializable
    @SerialName("HEADER_BLOCK")
    data class HeaderDto(
        val title: String,
        val label: String?,
        val intro: String?,
        val image: ImageDto?,
        val variant: String,
        val blocks: List<OverviewPageBodyHeaderBlockDto>,
    ) : OverviewPageBlockDto()

    @Serializable
    @SerialName("HIGHLIGHTED_WITH_LIST_BLOCK")
    data class HighlightedWithListDto(
        val title: String?,
        val contentItems: List<OverviewPageContentItemDto>
    ) : OverviewPageBlockDto()

    @Serializable
    @SerialName("IMAGE_GALLERY_BLOCK")
    data class ImageGalleryDto(
        val title: String?,
        val variant: String,
        val slides: List<ImageGallerySlideDto>
    ) : OverviewPageBlockDto() {

        @Serializable
        data class ImageGallerySlideDto(
            val image: ImageDto,
            val description: String
        )
    }

    @Serializable
    @SerialName("LIVE_BLOG_BLOCK")
    data class LiveBlogDto(
        val title: String?,
        val liveBlogId: String,
        val articleId: String?,
        val label: String?,
        val subLabel: String?,
        val moments: List<MomentDto>,
        val tapAction: OverviewPageTapActionDto?,
        val image: ImageDto?,
    ) : OverviewPageBlockDto() {

        @Serializable
        data class MomentDto(
            val id: String,
            val title: String?,
            val dateTime: String,
            val highlight: Boolean,
            val content: List<MomentChildDto>,
        ) {

            /**
             * A field named blockType here does not conflict with the discriminator, because
             * MomentChildDto is not part of the sealed hierarchy.
             */
            @Serializable
            data class MomentChildDto(
                val blockId: String,
                val blockType: String,
                val content: String,
            )
        }
    }

    @Serializable
    @SerialName("QUOTE_WITH_SWIMLANE_BLOCK")
    data class QuoteWithSwimlaneDto(
        val title: String?,
        val contentItems: List<OverviewPageContentItemDto>
    ) : OverviewPageBlockDto()

    @Serializable
    @SerialName("SINGLE_ARTICLE_BLOCK")
    data class SingleArticleDto(
        val title: String?,
        val contentItem: OverviewPageContentItemDto
    ) : OverviewPageBlockDto()

    @Serializable
    data object UnknownDto : OverviewPageBlockDto()
}
