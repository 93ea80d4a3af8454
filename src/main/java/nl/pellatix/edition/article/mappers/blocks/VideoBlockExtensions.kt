package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.body.VideoViewData

/**
 * A straight field copy; the block needs no article type because no brand styling applies.
 */
fun Block.VideoBlock.toViewData(): VideoViewData =
    VideoViewData(
        blockId = blockId,
        videoId = videoId,
        configId = configId
    )
