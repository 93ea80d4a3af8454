/*
 * Maps an audio playable to a history entity with PlayableHistoryMapper, using the same
 * PlayerHistoryKeyProvider the assertions use. One premium playable fixture is built once per
 * type. A Podcast playable is keyed by getKeyPodcast and copies its subtitle and premium flag into
 * the entity, while an Article playable gets a different key. getKey and toHistoryEntity are
 * checked to agree, so progress can be written and read back under one key.
 */
package nl.garnolin.mcdpg.amalia.player.modern.core.mapping

import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Podcast progress written while an episode plays must land under the key the podcast embeds read
 * it back with.
 */
@RunWith(RobolectricTestRunner::class)
class PlayableHistoryMapperTest {

    private val keyProvider = PlayerHistoryKeyProvider()
    /**
     * The mapper shares this key provider, so expected keys come from the same code and are not
     * written out by hand.
     */
    private val mapper = PlayableHistoryMapper(keyProvider)

    private fun playable(type: PlaybackType.Audio) = AmaliaAudioPlayable(
        mediaId = "ep-42",
        type = type,
        duration = 1_800_000L,
        url = "http://127.0.0.1/podcast/ep-42.mp3",
        imageUrl = "http://127.0.0.1/podcast/ep-42.jpg",
        title = "Episode 42",
        subtitle = "The show",
        isPremium = true,
        isLive = false,
        publicationTimestamp = 1_700_000_000_000L,
        shareInfo = ShareInfo(url = "http://127.0.0.1/share/ep-42", title = "Episode 42"),
        descriptionHtml = null,
        trackingParameters = AmaliaAudioTrackingParameters("session", AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay, MCDPGAudioPlayerPlaybackMode.PodcastEmbedInline),
    )

    @Test
    fun podcastEpisodeProgressUsesThePodcastEmbedKey() {
        val episode = playable(PlaybackType.Audio.Podcast)

        val entity = mapper.toHistoryEntity(episode)

        // getKey alone and the key inside the built entity must be the same value.
        assertEquals(keyProvider.getKeyPodcast("ep-42"), mapper.getKey(episode))
        assertEquals(keyProvider.getKeyPodcast("ep-42"), entity.key)
        assertEquals("podcast", entity.sourceType)
        assertEquals("The show", entity.subtitle)
        // The fixture is premium, so this shows the flag is copied over and not reset to a
        // default.
        assertEquals(true, entity.isPremium)
    }

    @Test
    fun otherAudioIsKeyedByPlayableId() {
        // A non-podcast type gets "article:" followed by the media id, not the podcast key.
        assertEquals("article:ep-42", mapper.getKey(playable(PlaybackType.Audio.Article)))
    }
}
