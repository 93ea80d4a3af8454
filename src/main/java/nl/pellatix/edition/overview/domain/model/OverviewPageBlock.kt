package nl.pellatix.edition.overview.domain.model

import nl.pellatix.edition.image.domain.model.Image

/**
 * Sealed, so a `when` over blocks must cover every subtype; adding one breaks exhaustive matches
 * until they handle it.
 */
sealed class OverviewPageBlock {

    /**
     * Header nests its own body blocks, so one header can carry swimlanes beneath it.
     */
    data class Header(
        val title: String,
        val label: String?,
        val intro: String?,
        val image: Image?,
        val variant: BlockVariant,
        val blocks: List<OverviewPageBodyHeaderBlock>
    ) : OverviewPageBlock()

    data class ImageGallery(
        val title: String?,
        val variant: BlockVariant,
        val slides: List<ImageGallerySlide>
    ) : OverviewPageBlock() {

        data class ImageGallerySlide(
            val image: Image,
            val description: String
        )
    }

    data class LiveBlog(
        val title: String?,
        val liveBlogId: String,
        val articleId: String?,
        val label: String?,
        val subLabel: String?,
        val moments: List<Moment>,
        val tapAction: OverviewPageTapAction?,
        val image: Image?
    ) : OverviewPageBlock() {

        /**
         * `dateTime` is kept as a String, so any ordering or formatting of moments must parse it
         * first.
         */
        data class Moment(
            val id: String,
            val title: String?,
            val dateTime: String,
            val highlight: Boolean,
            val content: List<MomentChild>
        ) {

            data class MomentChild(
                val blockId: String,
                val blockType: String,
                val content: String
            )
        }
    }

    enum class BlockVariant {
        DEFAULT,
        EMPHASIS
    }

    data class SingleArticle(
        val title: String?,
        val contentItem: OverviewPageContentItem,
    ) : OverviewPageBlock()

    data class CardSlider(
        val title: String?,
        val contentItems: List<OverviewPageContentItem>,
    ) : OverviewPageBlock()

    data class HighlightedWithList(
        val title: String?,
        val contentItems: List<OverviewPageContentItem>,
    ) : OverviewPageBlock()

    /**
     * Archive is paged: `page` names the loaded page and `hasNextPage` tells whether another can
     * be requested.
     */
    data class Archive(
        val title: String?,
        val contentItems: List<OverviewPageContentItem>,
        val hasNextPage: Boolean,
        val page: Int
    ) : OverviewPageBlock()

    data class QuoteWithSwimlane(
        val title: String?,
        val contentItems: List<OverviewPageContentItem>,
    ) : OverviewPageBlock()

    /**
     * Unknown stands for a block with no matching subtype, letting callers skip it instead of
     * failing.
     */
    data object Unknown : OverviewPageBlock()
}
