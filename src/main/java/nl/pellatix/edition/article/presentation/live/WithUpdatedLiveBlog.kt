package nl.pellatix.edition.article.presentation.live

import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.LoadLiveBlogMomentType

fun Article.withUpdatedLiveBlog(
    updateLiveBlogBlock: Block.LiveBlogBlock,
    liveBlogId: String,
    momentsType: LoadLiveBlogMomentType,
): Article {
    // Older moments go after the existing ones, newer moments before them.
    val isOlderMoments = momentsType == LoadLiveBlogMomentType.Older

    return copy(body = body.map { block ->
        if (block !is Block.LiveBlogBlock) block else {
            // Only the live blog block whose id matches is changed; all other blocks pass through
            // as they are.
            if (block.id != liveBlogId) block else {
                // Loading newer moments never changes whether older ones remain, so only an Older
                // load updates hasMoreMoments.
                val hasMoreMoments =
                    if (isOlderMoments) updateLiveBlogBlock.hasMoreMoments else block.hasMoreMoments

                // The moments that come first in the merged list are flagged hasNext, whether
                // existing or freshly loaded.
                val moments = if (isOlderMoments)
                    block.moments.map { it.copy(hasNext = true) } + updateLiveBlogBlock.moments else
                    updateLiveBlogBlock.moments.map { it.copy(hasNext = true) } + block.moments

                block.copy(hasMoreMoments = hasMoreMoments, moments = moments)
            }
        }
    })
}
