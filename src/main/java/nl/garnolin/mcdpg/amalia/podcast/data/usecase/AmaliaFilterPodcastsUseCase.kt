package nl.garnolin.mcdpg.amalia.podcast.data.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity

internal class AmaliaFilterPodcastsUseCase {
    fun filterHistory(items: List<HistoryEntity>): List<HistoryEntity> {
        // Keeps only history entries whose source type matches exactly; comparison is
        // case-sensitive, and an empty list returns empty.
        return items.filter { it.sourceType == type }
    }

    companion object {
        private const val type = "podcast"
    }
}
