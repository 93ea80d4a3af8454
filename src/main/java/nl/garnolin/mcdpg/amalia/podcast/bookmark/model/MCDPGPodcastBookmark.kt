package nl.garnolin.mcdpg.amalia.podcast.bookmark.model

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

/**
 * A bookmarked podcast episode with its cached episode data.
 */
public data class MCDPGPodcastBookmark(
    val mcId: String,
    val createdAtInMillis: Long,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val contentAccessCategory: ContentAccessCategory,
    val durationMs: Long,
    val episode: Int,
    val season: Int,
    val episodeType: String,
    val publicationTimestampMs: Long,
    val type: String,
)
