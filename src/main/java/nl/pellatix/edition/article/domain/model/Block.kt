package nl.pellatix.edition.article.domain.model

import nl.pellatix.edition.image.domain.model.Image
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserItem

/**
 * Every subtype keeps its own private blockType string. Being declared in the class body rather
 * than the constructor, it takes no part in the generated equals, hashCode or toString, so two
 * blocks of different types never differ through it.
 */
sealed class Block {
    abstract val blockId: String

    data class AnswerBlock(
        override val blockId: String,
        val content: String,
    ) : Block() {
        private val blockType: String = "ANSWER"
    }

    data class QuestionBlock(
        override val blockId: String,
        val content: String,
    ) : Block() {
        private val blockType: String = "QUESTION"
    }

    data class EmbedBlock(
        override val blockId: String,
        val content: String,
        val embed: Embed,
        val isSocialConsentNeeded: Boolean,
    ) : Block() {
        private val blockType: String = "EMBED"
    }

    data class ChapterHeaderBlock(
        override val blockId: String,
        val content: String,
    ) : Block() {
        private val blockType: String = "CHAPTER_HEADER"
    }

    data class ParagraphBlock(
        override val blockId: String,
        val content: String,
    ) : Block() {
        private val blockType: String = "PARAGRAPH"
    }

    data class SubHeaderBlock(
        override val blockId: String,
        val content: String,
    ) : Block() {
        private val blockType: String = "SUB_HEADER"
    }

    data class ImageBlock(
        override val blockId: String,
        val image: Image,
    ) : Block() {
        private val blockType: String = "IMAGE"
    }

    /**
     * The grid's children are full ImageBlocks, each with its own blockId, so ids can repeat
     * between the grid and elsewhere only if the producer repeats them.
     */
    data class ImageGridBlock(
        override val blockId: String,
        val content: List<ImageBlock>,
    ) : Block() {
        private val blockType: String = "IMAGE_GRID"
    }

    data class QuoteBlock(
        override val blockId: String,
        val content: String,
        val author: String?,
        val organisation: String?,
    ) : Block() {
        private val blockType: String = "QUOTE"
    }

    data class ListBlock(
        override val blockId: String,
        val content: List<ParagraphBlockInner>,
        val listType: ListBlockListType,
    ) : Block() {
        private val blockType: String = "LIST"
    }

    /**
     * rating is a plain Int with no range check here; any value, including negative, is accepted.
     */
    data class ReviewBlock(
        override val blockId: String,
        val title: String?,
        val description: String?,
        val rating: Int
    ) : Block() {
        private val blockType: String = "REVIEW"
    }

    sealed class PodcastBlock : Block() {
        /**
         * The single PODCAST tag lives on the sealed parent, so Playlist and Episode both carry it
         * and callers must tell them apart by subtype, not by blockType.
         */
        private val blockType: String = "PODCAST"

        data class Playlist(
            override val blockId: String,
            val podcastSlug: String,
            val programSlug: String,
        ) : PodcastBlock()

        data class Episode(
            override val blockId: String,
            val podcastId: String,
        ) : PodcastBlock()
    }

    data class AdBlock(
        override val blockId: String,
        val ad: Ad
    ) : Block() {
        private val blockType: String = "ADVERTISEMENT"
    }

    data class GroupBlock(
        override val blockId: String,
        val content: List<GroupChildBlock>
    )  : Block() {
        private val blockType: String = "GROUP"
    }

    data class LiveBlogBlock(
        override val blockId: String,
        val id: String,
        val hasMoreMoments: Boolean,
        val moments: List<LiveBlogMoment>,
        val highlights: List<LiveBlogMoment>
    ) : Block() {
        private val blockType: String = "LIVE_BLOG"
    }

    data class LiveBlogMomentBlock(
        override val blockId: String,
        private val liveBlogId: String,
        val moment: LiveBlogMoment,
        val highlights: List<LiveBlogMoment>
    ) : Block() {
        private val blockType: String = "LIVE_BLOG_MOMENT"
    }

    data class ReadMore(
        override val blockId: String,
        val editorialTips: List<ListTeaserItem>
    ) : Block() {
        private val blockType: String = "READ_MORE"
    }

    data class VideoBlock(
        override val blockId: String,
        val videoId: String,
        val configId: String
    ) : Block() {
        private val blockType: String = "VIDEO"
    }

    /**
     * Unknown is one shared instance. Its blockId is the same constant every time, so any map or
     * list keyed by blockId merges all unknown blocks into a single entry.
     */
    data object Unknown : Block() {
        override val blockId: String = "UNKNOWN"
        private val blockType: String = "UNKNOWN"
    }
}
