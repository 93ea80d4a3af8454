/*
 * Maps two kinds of media source to history entities and checks the key, media id and source type
 * each one records.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.state.history

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class HistoryItemMapperTest {
    private val mapper = HistoryItemMapper()

    @Test
    fun podcastEpisodeIsRecordedUnderItsSourceKeyAndEpisodeId() {
        val entity = mapper.fromMediaSource(MyChannelsPodcastMediaSource("ep-1"))

        // The key is "rn:podcast:" followed by the episode id, which also becomes the media id.
        assertEquals("rn:podcast:ep-1", entity.key)
        assertEquals("ep-1", entity.mediaId)
        assertEquals("podcast", entity.sourceType)
        // Without a fetched episode the access category is the default (free).
        assertFalse(entity.isPremium)
    }

    @Test
    fun urlVideoIsRecordedByItsStreamAndKeepsItsThumbnailAsPoster() {
        val entity = mapper.fromMediaSource(UrlMediaSource(contentUri = "https://video.example/a.m3u8", thumbnail = "https://img.example/a.jpg"))

        // For a url source the stream url itself is both the id in the key and the media id.
        assertEquals("rn:url:https://video.example/a.m3u8", entity.key)
        assertEquals("https://video.example/a.m3u8", entity.mediaId)
        assertEquals("url", entity.sourceType)
        // The thumbnail is written to the poster field.
        assertEquals("https://img.example/a.jpg", entity.poster)
    }
}
