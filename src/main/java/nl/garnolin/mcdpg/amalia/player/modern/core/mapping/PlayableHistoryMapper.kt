/*
 * getKey picks the history key by playback type, and toHistoryEntity stores that key together with
 * the playable's fields.
 */
package nl.garnolin.mcdpg.amalia.player.modern.core.mapping

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayable

/**
 * Maps a playable to its playback history key and entry. Podcasts use the key the podcast embeds
 * read their progress with.
 */
public class PlayableHistoryMapper(private val keyProvider: PlayerHistoryKeyProvider) {

    /**
     * Only the Podcast type goes through the key provider, which builds its key from the media id.
     * Every other type keys on the playable id.
     */
    public fun getKey(playable: AmaliaPlayable): String = when (playable.type) {
        PlaybackType.Audio.Podcast -> keyProvider.getKeyPodcast(playable.mediaId)
        else -> playable.playableId
    }

    /**
     * A missing title, subtitle or image becomes an empty string. lastModified is the clock time
     * at mapping, so two mappings of one playable differ in it.
     */
    public fun toHistoryEntity(playable: AmaliaPlayable): HistoryEntity = HistoryEntity(
        key = getKey(playable),
        mediaId = playable.mediaId,
        sourceType = playable.type.id,
        title = playable.title.orEmpty(),
        subtitle = playable.subtitle.orEmpty(),
        poster = playable.imageUrl.orEmpty(),
        lastModified = System.currentTimeMillis(),
        isPremium = playable.isPremium,
    )
}
