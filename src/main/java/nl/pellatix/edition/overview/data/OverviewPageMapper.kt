package nl.pellatix.edition.overview.data

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import javax.inject.Inject

import nl.pellatix.edition.image.data.converters.toModel
import nl.pellatix.edition.overview.data.dto.OverviewNavigationDto
import nl.pellatix.edition.overview.data.dto.OverviewPageBlockDto
import nl.pellatix.edition.overview.data.dto.OverviewPageBodyHeaderBlockDto
import nl.pellatix.edition.overview.data.dto.OverviewPageContentItemDto
import nl.pellatix.edition.overview.data.dto.OverviewPageContentVariantDto
import nl.pellatix.edition.overview.data.dto.OverviewPageDto
import nl.pellatix.edition.overview.data.dto.OverviewPaginatedArchiveItemsDto
import nl.pellatix.edition.overview.domain.model.OverviewNavigation
import nl.pellatix.edition.overview.domain.model.OverviewPage
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.domain.model.OverviewPageBodyHeaderBlock
import nl.pellatix.edition.overview.domain.model.OverviewPageContentItem
import nl.pellatix.edition.overview.domain.model.OverviewPaginatedArchiveItems

/**
 * Converts overview DTOs into domain models. Every nested list is mapped element by element in its
 * original order, so item positions match the response exactly.
 */
class OverviewPageMapper @Inject constructor() {
    /**
     * An empty body list gives a page with an empty body; unknown block types stay in the list as
     * OverviewPageBlock.Unknown rather than being dropped.
     */
    fun map(
        dto: OverviewPageDto
    ): OverviewPage = OverviewPage(
        id = dto.id,
        type = dto.type,
        body = dto.body.map { it.toModel() }
    )

    /**
     * Unknown content variants are kept as ContentVariant.Unknown so one unrecognised item does
     * not fail the whole page mapping.
     */
    private fun OverviewPageContentVariantDto.toModel(): OverviewPageContentItem.ContentVariant = when (this) {
        is OverviewPageContentVariantDto.Article -> OverviewPageContentItem.ContentVariant.Article(
            shortId = this.shortId
        )
        is OverviewPageContentVariantDto.KijkVerder -> OverviewPageContentItem.ContentVariant.KijkVerder(
            kijkverderId = this.kijkverderId,
            url = this.url
        )
        OverviewPageContentVariantDto.UnknownDto -> {
            // The warning is only written when a logger is installed; without one the fallback
            // still happens, just silently.
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(
                    logger,
                    null,
                    "Unknown content variant: ${this@toModel}, defaulting to Unknown",
                    null,
                    TolbaakenLogLevel.Warn
                )
            }
            OverviewPageContentItem.ContentVariant.Unknown
        }
    }

    /**
     * Matching is exact and case sensitive: "emphasis" or " EMPHASIS" falls through to DEFAULT
     * with a warning.
     */
    private fun String.toVariantModel(): OverviewPageBlock.BlockVariant = when (this) {
        "DEFAULT" -> OverviewPageBlock.BlockVariant.DEFAULT
        "EMPHASIS" -> OverviewPageBlock.BlockVariant.EMPHASIS
        else -> {
            // Logging is skipped when no logger is set, but DEFAULT is returned either way.
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(
                    logger,
                    null,
                    "Unknown variant: $this, defaulting to DEFAULT",
                    null,
                    TolbaakenLogLevel.Warn
                )
            }
            OverviewPageBlock.BlockVariant.DEFAULT
        }
    }

    /**
     * Shares toModels with the page blocks, so paginated archive items map identically to the
     * items inside an Archive block.
     */
    fun map(dto: OverviewPaginatedArchiveItemsDto): OverviewPaginatedArchiveItems =
        OverviewPaginatedArchiveItems(
            contentItems = dto.contentItems.toModels(),
            hasNextPage = dto.hasNextPage,
            page = dto.page
        )

    fun map(dto: OverviewNavigationDto): OverviewNavigation = OverviewNavigation(
        title = dto.title,
        selectedIndex = dto.selectedIndex,
        items = dto.items.map { item ->
            OverviewNavigation.NavigationItem(
                title = item.title,
                urlPath = item.urlPath
            )
        }
    )

    /**
     * The when is exhaustive over the sealed DTO type, so adding a new DTO subtype forces a branch
     * here at compile time.
     */
    private fun OverviewPageBlockDto.toModel(): OverviewPageBlock = when (this) {
        is OverviewPageBlockDto.ArchiveDto -> OverviewPageBlock.Archive(
            title = this.title,
            contentItems = this.contentItems.toModels(),
            hasNextPage = this.hasNextPage,
            page = this.page
        )
        is OverviewPageBlockDto.CardSliderDto -> OverviewPageBlock.CardSlider(
            title = this.title,
            contentItems = this.contentItems.toModels()
        )
        is OverviewPageBlockDto.HeaderDto -> OverviewPageBlock.Header(
            title = this.title,
            label = this.label,
            intro = this.intro,
            image = this.image?.toModel(),
            variant = this.variant.toVariantModel(),
            blocks = this.blocks.map { it.toModel() }
        )
        is OverviewPageBlockDto.HighlightedWithListDto -> OverviewPageBlock.HighlightedWithList(
            title = this.title,
            contentItems = this.contentItems.toModels()
        )
        is OverviewPageBlockDto.ImageGalleryDto -> OverviewPageBlock.ImageGallery(
            title = this.title,
            variant = this.variant.toVariantModel(),
            slides = slides.map {
                // Slide images are required here, unlike the nullable block and item images
                // elsewhere in this mapper.
                OverviewPageBlock.ImageGallery.ImageGallerySlide(
                    image = it.image.toModel(),
                    description = it.description
                )
            }
        )
        is OverviewPageBlockDto.LiveBlogDto -> OverviewPageBlock.LiveBlog(
            title = this.title,
            liveBlogId = this.liveBlogId,
            articleId = this.articleId,
            label = this.label,
            subLabel = this.subLabel,
            moments = this.moments.toModel(),
            tapAction = this.tapAction?.toModel(),
            image = this.image?.toModel()
        )
        is OverviewPageBlockDto.QuoteWithSwimlaneDto -> OverviewPageBlock.QuoteWithSwimlane(
            title = this.title,
            contentItems = this.contentItems.toModels()
        )
        is OverviewPageBlockDto.SingleArticleDto -> OverviewPageBlock.SingleArticle(
            title = this.title,
            contentItem = this.contentItem.toModel()
        )
        is OverviewPageBlockDto.UnknownDto -> OverviewPageBlock.Unknown
    }

    /**
     * Moment children are copied field by field; their content is passed through unchanged.
     */
    private fun List<OverviewPageBlockDto.LiveBlogDto.MomentDto>.toModel(): List<OverviewPageBlock.LiveBlog.Moment> =
        this.map { momentDto ->
            OverviewPageBlock.LiveBlog.Moment(
                id = momentDto.id,
                title = momentDto.title,
                dateTime = momentDto.dateTime,
                highlight = momentDto.highlight,
                content = momentDto.content.map { contentDto ->
                    OverviewPageBlock.LiveBlog.Moment.MomentChild(
                        blockId = contentDto.blockId,
                        blockType = contentDto.blockType,
                        content = contentDto.content
                    )
                }
            )
        }

    private fun List<OverviewPageContentItemDto>.toModels(): List<OverviewPageContentItem> =
        this.map { it.toModel() }

    /**
     * Only the text content of the intro is kept; a null intro becomes a null intro string. The
     * tap action is required and always mapped.
     */
    private fun OverviewPageContentItemDto.toModel(): OverviewPageContentItem =
        OverviewPageContentItem(
            contentVariant = contentVariant.toModel(),
            title = this.title,
            intro = this.intro?.content,
            label = this.label,
            subLabel = this.subLabel,
            publicationDateTime = this.publicationDateTime,
            isPremium = this.isPremium,
            image = image?.toModel(),
            tapAction = this.tapAction.toModel()
        )

    /**
     * Unknown swimlane header blocks become OverviewPageBodyHeaderBlock.Unknown instead of
     * throwing.
     */
    private fun OverviewPageBodyHeaderBlockDto.toModel(): OverviewPageBodyHeaderBlock =
        when (this) {
            is OverviewPageBodyHeaderBlockDto.SwimlaneBlockDto -> OverviewPageBodyHeaderBlock.SwimlaneBlock(
                title = this.title,
                contentItems = this.contentItems.toModels()
            )
            is OverviewPageBodyHeaderBlockDto.UnknownDto -> OverviewPageBodyHeaderBlock.Unknown
        }
}
