package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.image.data.dto.ImageDto

@Serializable
@JsonClassDiscriminator(discriminator = "blockType")
internal sealed class BlockDto {
    /**
     * Every block must carry a blockId. Subclasses with no default fail to decode when the key is
     * absent.
     */
    abstract val blockId: String

    @SerialName("ADVERTISEMENT")
    @Serializable
    data class AdvertisementBlockDto(
        override val blockId: String,
        val ad: AdDto,
    ) : BlockDto()

    @SerialName("ANSWER")
    @Serializable
    data class AnswerBlockDto(
        override val blockId: String,
        val content: String,
    ) : BlockDto()

    @SerialName("CHAPTER_HEADER")
    @Serializable
    data class ChapterHeaderBlockDto(
        override val blockId: String,
        val content: String,
    ) : BlockDto()

    @SerialName("EMBED")
    @Serializable
    data class EmbedBlockDto(
        override val blockId: String,
        val content: String,
        val embed: EmbedDto,
        val isSocialConsentNeeded: Boolean,
    ) : BlockDto()

    @SerialName("GROUP")
    @Serializable
    data class GroupBlockDto(
        override val blockId: String,
        val content: List<GroupChildBlockDto>,
    ) : BlockDto()

    @SerialName("IMAGE")
    @Serializable
    data class ImageBlockDto(
        override val blockId: String,
        val image: ImageDto,
    ) : BlockDto()

    @SerialName("IMAGE_GRID")
    @Serializable
    data class ImageGridBlockDto(
        override val blockId: String,
        val content: List<ImageBlockInnerDto>,
    ) : BlockDto()

    @SerialName("LIST")
    @Serializable
    data class ListBlockDto(
        override val blockId: String,
        val content: List<ParagraphBlockInnerDto>,
        val listType: ListBlockListTypeDto,
    ) : BlockDto()

    @SerialName("LIVE_BLOG")
    @Serializable
    data class LiveBlogBlockDto(
        override val blockId: String,
        val liveBlogId: String,
        val hasMoreMoments: Boolean,
        val moments: List<LiveBlogMomentDto>,
        val highlights: List<LiveBlogMomentDto>,
    ) : BlockDto()

    /**
     * singleMomentId is still a required JSON field even though it is private. It is read during
     * decoding but cannot be accessed outside this class.
     */
    @SerialName("LIVE_BLOG_MOMENT")
    @Serializable
    data class LiveBlogMomentBlockDto(
        override val blockId: String,
        private val singleMomentId: String,
        val liveBlogId: String,
        val moment: LiveBlogMomentDto,
        val highlights: List<LiveBlogMomentDto>,
    ) : BlockDto()

    @SerialName("PARAGRAPH")
    @Serializable
    data class ParagraphBlockDto(
        override val blockId: String,
        val content: String,
    ) : BlockDto()

    @SerialName("PODCAST")
    @Serializable
    data class PodcastBlockDto(
        override val blockId: String,
        val podcastId: String,
        val podcastType: PodcastTypeDto,
        val podcastSlug: String,
        val programSlug: String,
    ) : BlockDto() {
        // The JSON strings must equal these constant names exactly. Any other value fails decoding
        // unless the Json instance is configured to coerce it.
        enum class PodcastTypeDto {
            PROGRAM,
            PLAYLIST,
        }
    }

    @SerialName("QUESTION")
    @Serializable
    data class QuestionBlockDto(
        override val blockId: String,
        val content: String,
    ) : BlockDto()

    @SerialName("QUOTE")
    @Serializable
    data class QuoteBlockDto(
        override val blockId: String,
        val content: String,
        val author: String? = null,
        val organisation: String? = null,
    ) : BlockDto()

    @SerialName("READ_MORE")
    @Serializable
    data class ReadMoreBlockDto(
        override val blockId: String,
        val editorialTips: List<EditorialTipDto>,
    ) : BlockDto()

    @SerialName("REVIEW")
    @Serializable
    data class ReviewBlockDto(
        override val blockId: String,
        val title: String? = null,
        val description: String? = null,
        val rating: Int,
    ) : BlockDto()

    @SerialName("SUB_HEADER")
    @Serializable
    data class SubHeaderBlockDto(
        override val blockId: String,
        val content: String,
    ) : BlockDto()

    @Serializable
    data class UnknownDto(
        override val blockId: String = "UNKNOWN",
    ) : BlockDto()

    @SerialName("VIDEO")
    @Serializable
    data class VideoBlockDto(
        override val blockId: String,
        val videoId: String,
        val configId: String,
    ) : BlockDto()
}
