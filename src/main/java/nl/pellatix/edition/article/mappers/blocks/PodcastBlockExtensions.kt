package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.body.PodcastViewData

internal fun Block.PodcastBlock.toViewData(): PodcastViewData {
    // Binding this to blockData lets the when smart-cast to each subtype; being exhaustive, a new
    // podcast block subtype must be handled here.
    return when (val blockData = this) {
        is Block.PodcastBlock.Episode -> PodcastViewData.Episode(
            blockId = this.blockId,
            podcastId = blockData.podcastId,
        )
        is Block.PodcastBlock.Playlist -> PodcastViewData.Playlist(
            blockId = this.blockId,
            podcastSlug = blockData.podcastSlug,
            programSlug = blockData.programSlug
        )
    }
}
