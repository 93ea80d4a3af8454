package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.model.body.ImageCarouselViewData
import nl.pellatix.edition.article.model.body.ImageGridViewData
import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.ui.components.system.ResponsiveGridColumns
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor

/**
 * Maps an image grid block to either a carousel or a grid; the choice depends only on image count
 * and the carousel flag.
 */
internal fun Block.ImageGridBlock.toViewData(
    type: ArticleType,
    isCarouselEnabled: Boolean
): BodyViewData {
    val images: List<ImageViewData> = content.map { it.toViewData(type) }
    // Three or more images are shown as a carousel when enabled, otherwise as a grid
    return if (images.size >= 3 && isCarouselEnabled) {
        // Every carousel image is forced to a 1.5 aspect ratio (e.g. 3:2), overriding whatever
        // each image mapped to, so slides share one height.
        ImageCarouselViewData(
            blockId = blockId,
            content = images.map { it.copy(aspectRatio = 1.5f) },
            pageIndicatorColor = RawColor(
                AppLightColors.neutral_700,
                AppDarkColors.neutral_700
            ),
            selectedPageIndicatorColor = RawColor(
                AppLightColors.neutral_1000,
                AppDarkColors.neutral_1000
            )
        )
    } else {
        // With fewer than three images, or the carousel disabled, images keep their own aspect
        // ratio; an empty content list yields an empty grid.
        ImageGridViewData(
            blockId = blockId,
            content = images,
            responsiveGridColumns = ResponsiveGridColumns(1, 2)
        )
    }
}
