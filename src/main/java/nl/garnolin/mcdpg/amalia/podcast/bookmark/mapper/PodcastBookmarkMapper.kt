/*
 * Saving a bookmark yields two rows sharing one mcId: the core row with the creation time, and the
 * meta row copied from the episode data. Reading joins one row of each back into an
 * MCDPGPodcastBookmark. The content access category is the only field converted, through
 * ContentAccessCategoryMapper. The other fields are copied as they are, and the millisecond fields
 * are renamed.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.mapper

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark

/**
 * Maps podcast bookmarks between the episode data, the database rows and the domain model.
 */
internal class PodcastBookmarkMapper(
    private val contentAccessCategoryMapper: ContentAccessCategoryMapper,
) {
    /**
     * The creation time is taken as given, not read from a clock.
     */
    fun coreToPersistence(mcId: String, createdAtInMillis: Long): PodcastBookmarkCoreEntity =
        PodcastBookmarkCoreEntity(mcId = mcId, createdAtInMillis = createdAtInMillis)

    /**
     * The mcId comes from the argument, not from the episode data.
     */
    fun metaToPersistence(mcId: String, episodeData: MyChannelsPodcastEpisodeData): PodcastBookmarkMetaEntity =
        PodcastBookmarkMetaEntity(
            mcId = mcId,
            title = episodeData.title,
            description = episodeData.description,
            imageUrl = episodeData.imageUrl,
            contentAccessCategory = contentAccessCategoryMapper.toPersistence(episodeData.contentAccessCategory),
            duration = episodeData.durationMs,
            episode = episodeData.episode,
            season = episodeData.season,
            episodeType = episodeData.episodeType,
            publicationTimestamp = episodeData.publicationTimeStampMs,
            type = episodeData.type,
        )

    /**
     * Callers pass the two rows of one bookmark. mcId and the creation time come from the core row
     * and all other fields from the meta row, and the two mcIds are not compared.
     */
    fun toDomain(dbCoreData: PodcastBookmarkCoreEntity, dbMetaData: PodcastBookmarkMetaEntity): MCDPGPodcastBookmark =
        MCDPGPodcastBookmark(
            mcId = dbCoreData.mcId,
            createdAtInMillis = dbCoreData.createdAtInMillis,
            title = dbMetaData.title,
            description = dbMetaData.description,
            imageUrl = dbMetaData.imageUrl,
            contentAccessCategory = contentAccessCategoryMapper.toDomain(dbMetaData.contentAccessCategory),
            durationMs = dbMetaData.duration,
            episode = dbMetaData.episode,
            season = dbMetaData.season,
            episodeType = dbMetaData.episodeType,
            publicationTimestampMs = dbMetaData.publicationTimestamp,
            type = dbMetaData.type,
        )
}
