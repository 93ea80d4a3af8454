package nl.pellatix.edition.article.mappers.header.mapper

import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.mappers.header.defaultHeaderSpacerViewData
import nl.pellatix.edition.article.mappers.header.toHeaderImageViewData
import nl.pellatix.edition.article.mappers.header.toHeaderInfoBannerViewData
import nl.pellatix.edition.article.mappers.header.toIntroLabelViewData
import nl.pellatix.edition.article.mappers.header.toLabelHeaderViewDataContent
import nl.pellatix.edition.article.mappers.header.toTitleLabelViewData
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.model.header.HeaderViewData
import nl.pellatix.edition.article.model.header.HeaderViewDataContent
import nl.pellatix.edition.push.domain.model.SubscriptionState

class ArticleHeaderBasicMapper(
    override val header: Header,
    override val type: ArticleType.Basic,
    override val hasLiveBlog: Boolean,
    override val authorSubscriptionState: SubscriptionState,
    override val showCoachMark: Boolean,
) : ArticleHeaderMapper() {

    /**
     * Read once from type; all layout selection below branches on this brand.
     */
    private val brand = type.brand

    override fun map(): HeaderViewData.Regular {
        val blockId = header.blockId
        // Both Advertorial and Uam resolve through neutralMapping. Only Default takes the
        // brand-specific editorial layouts.
        val content = when (type) {
            is ArticleType.Basic.Default -> defaultMapping()
            is ArticleType.Basic.Advertorial,
            is ArticleType.Basic.Uam -> neutralMapping()
        }

        return HeaderViewData.Regular(
            blockId = blockId,
            content = content,
        )
    }

    /**
     * The when is exhaustive over ArticleBrand. Adding a brand forces a choice here and in
     * defaultMapping, or the build fails.
     */
    private fun neutralMapping() = when (brand) {
        ArticleBrand.Trouw,
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Volkskrant,
        ArticleBrand.DeMorgen,
        ArticleBrand.Neutral,
        -> toBasicInfoBanner()
        // Advertorial and UAM articles for Libelle and Margriet reuse the default image-first
        // layout, minus the byline. All other brands get the info-banner layout instead.
        ArticleBrand.Libelle,
        ArticleBrand.Margriet -> defaultMapping(includeByline = false)
    }

    /**
     * includeByline only affects the Libelle and Margriet branch. The other brands always include
     * a byline row regardless of this flag.
     */
    private fun defaultMapping(
        includeByline: Boolean = true
    ) = when (brand) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Trouw -> toBasicImageSecond(HeaderItemHorizontalAlignment.Center)
        ArticleBrand.Neutral,
        ArticleBrand.Parool,
        ArticleBrand.Volkskrant -> toBasicTextFirst()
        ArticleBrand.Humo -> toBasicImageSecond(HeaderItemHorizontalAlignment.FullWidth)
        ArticleBrand.Libelle,
        ArticleBrand.Margriet -> toBasicImageFirst(includeByline)
    }

    /**
     * The info banner row comes first, then a spacer, then title, intro, byline and image. Each
     * row wraps a listOfNotNull, so a row whose converter returns null stays in the list with no
     * items. The row count and positions stay fixed at six.
     */
    internal fun toBasicInfoBanner(): List<HeaderViewDataContent> {
        return listOf(
            HeaderViewDataContent(
                listOfNotNull(
                    header.toHeaderInfoBannerViewData(type = type)
                ),
                alignment = HeaderItemHorizontalAlignment.FullWidth,
            ),
            defaultHeaderSpacerViewData,
            HeaderViewDataContent(
                listOfNotNull(
                    header.toTitleLabelViewData(type = type)
                ),
                alignment = HeaderItemHorizontalAlignment.Center,
            ),
            HeaderViewDataContent(
                listOfNotNull(
                    header.toIntroLabelViewData(type = type)
                ),
                alignment = HeaderItemHorizontalAlignment.Start,
            ),
            HeaderViewDataContent(
                listOfNotNull(
                    toBylineViewData()
                ),
                alignment = HeaderItemHorizontalAlignment.Start,
            ),
            HeaderViewDataContent(
                listOfNotNull(
                    header.toHeaderImageViewData(
                        type = type,
                    )
                ),
                alignment = HeaderItemHorizontalAlignment.Start,
            )
        )
    }

    /**
     * Text-first order is spacer, labels, title, intro, byline, image. The image comes last and is
     * aligned to Start, not FullWidth.
     */
    internal fun toBasicTextFirst(): List<HeaderViewDataContent> {
        return listOf(
            // topspacer
            defaultHeaderSpacerViewData,
            // Labels
            headerLabels(header),
            // Title
            HeaderViewDataContent(
                listOfNotNull(
                    header.toTitleLabelViewData(type = type),
                ),
                alignment = HeaderItemHorizontalAlignment.Center,
            ),
            // Intro
            HeaderViewDataContent(
                listOfNotNull(
                    header.toIntroLabelViewData(
                        type = type,
                    )
                ),
                alignment = HeaderItemHorizontalAlignment.Start,
            ),
            // Byline
            HeaderViewDataContent(
                listOfNotNull(
                    toBylineViewData()
                ),
                alignment = HeaderItemHorizontalAlignment.Start,
            ),
            // Image
            HeaderViewDataContent(
                listOfNotNull(
                    header.toHeaderImageViewData(
                        type = type,
                    )
                ),
                alignment = HeaderItemHorizontalAlignment.Start,
            )
        )
    }

    /**
     * The byline row is dropped entirely when includeByline is false, not just left empty.
     * listOfNotNull removes the null, so the list has four entries instead of five. Every other
     * row is always present, even when its inner list ends up empty.
     */
    internal fun toBasicImageFirst(includeByline: Boolean): List<HeaderViewDataContent> {

        return listOfNotNull(
            // Image
            HeaderViewDataContent(
                listOfNotNull(
                    header.toHeaderImageViewData(
                        type = type,
                    )
                ),
                alignment = HeaderItemHorizontalAlignment.FullWidth,
            ),
            // Labels
            headerLabels(header),
            // Title
            HeaderViewDataContent(
                listOfNotNull(
                    header.toTitleLabelViewData(type = type),
                ),
                alignment = HeaderItemHorizontalAlignment.Center,
            ),
            // Intro
            HeaderViewDataContent(
                listOfNotNull(
                    header.toIntroLabelViewData(
                        type = type,
                    )
                ),
                alignment = HeaderItemHorizontalAlignment.Start,
            ),
            // Byline
            if (includeByline) HeaderViewDataContent(
                listOfNotNull(
                    toBylineViewData()
                ),
                alignment = HeaderItemHorizontalAlignment.Start,
            ) else null,
        )
    }

    /**
     * Unlike toBasicTextFirst, the image is placed between title and intro. Its alignment is the
     * only slot left to the caller: Center for DeMorgen and Trouw, FullWidth for Humo.
     */
    internal fun toBasicImageSecond(imageAlignment: HeaderItemHorizontalAlignment): List<HeaderViewDataContent> {
        return listOfNotNull(
            // topspacer
            defaultHeaderSpacerViewData,
            // Labels
            headerLabels(header),
            // Title
            HeaderViewDataContent(
                listOfNotNull(
                    header.toTitleLabelViewData(type = type),
                ),
                alignment = HeaderItemHorizontalAlignment.Center,
            ),
            // Image
            HeaderViewDataContent(
                listOfNotNull(
                    header.toHeaderImageViewData(
                        type = type,
                    )
                ),
                alignment = imageAlignment,
            ),
            // Intro
            HeaderViewDataContent(
                listOfNotNull(
                    header.toIntroLabelViewData(
                        type = type,
                    )
                ),
                alignment = HeaderItemHorizontalAlignment.Start,
            ),
            // Byline
            HeaderViewDataContent(
                listOfNotNull(
                    toBylineViewData()
                ),
                alignment = HeaderItemHorizontalAlignment.Start,
            ),
        )
    }

    /**
     * Labels are always aligned to Start in every layout, and hasLiveBlog is passed through so the
     * label content can reflect a live blog.
     */
    private fun headerLabels(header: Header): HeaderViewDataContent {
        return header.toLabelHeaderViewDataContent(
            alignment = HeaderItemHorizontalAlignment.Start,
            type = type,
            hasLiveBlog = hasLiveBlog,
        )
    }
}
