/*
 * Checks that the article audio mapper turns a decoded clip response into a playable item, and
 * that item plus the caller's article metadata and tracking into an audio playable. Each test
 * decodes a JSON body through parse, which hands the decoded DTO straight to dtoToDomain; a null
 * from dtoToDomain is how an unplayable clip shows up. The first test then passes the item to
 * itemToPlayable and checks which fields come from the clip and which from the metadata.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.repo

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGArticleAudioMetadata
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.model.ArticleAudioDto
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.MCDPGAudioPlayerPlaybackMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Reading an article aloud: the clip the server returns for the article (GET /api/v2/clips/{id})
 * becomes the playable the audio service plays.
 */
@RunWith(RobolectricTestRunner::class)
class AmaliaArticleAudioMapperTest {

    /**
     * Extra keys in a response body must not make decoding throw, so keys the DTO does not declare
     * are skipped.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val mapper = AmaliaArticleAudioMapper()

    /**
     * Decodes first and then maps, so any null comes from the mapper, not from the decoder. Tests
     * that expect a playable item call !! on the result, so a null fails them at once.
     */
    private fun parse(body: String) = mapper.dtoToDomain(json.decodeFromString(ArticleAudioDto.serializer(), body))

    @Test
    fun articleClipBecomesAnArticleAudioPlayable() {
        val item = parse(
            """{"clip":{"id":"c1","articleUrn":"urn:article:1","title":"Read aloud","audioUrl":"http://127.0.0.1/clips/c1.mp3","durationMs":93000,"descriptionHtml":"<p>Text</p>"}}""",
        )!!
        val metadata = MCDPGArticleAudioMetadata(
            publicationId = "urn:article:1",
            title = "Article title",
            imageUrl = "http://127.0.0.1/img/1.jpg",
            shareUrl = "http://127.0.0.1/article/1",
            isPremium = true,
        )
        val tracking = AmaliaAudioTrackingParameters("session", AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay, MCDPGAudioPlayerPlaybackMode.ArticleAudioEmbed)

        val playable = mapper.itemToPlayable(metadata, item, tracking)

        // The media id comes from metadata.publicationId ("urn:article:1"), not the clip's own id
        // "c1". The playableId below is that same id with an "article:" prefix.
        assertEquals("urn:article:1", playable.mediaId)
        assertEquals(PlaybackType.Audio.Article, playable.type)
        // The title is taken from the clip ("Read aloud"), while the metadata's "Article title" is
        // not used for it.
        assertEquals("Read aloud", playable.title)
        assertEquals("http://127.0.0.1/clips/c1.mp3", playable.url)
        // The durationMs value 93000 arrives unchanged as 93_000L, so the duration stays in
        // milliseconds.
        assertEquals(93_000L, playable.duration)
        // The share url and the premium flag come only from the metadata; the clip body has
        // neither.
        assertEquals("http://127.0.0.1/article/1", playable.shareInfo?.url)
        assertEquals(true, playable.isPremium)
        assertEquals("article:urn:article:1", playable.playableId)
    }

    @Test
    fun clipWithoutAudioUrlOrNoClipCannotBePlayed() {
        // Both a clip without an audioUrl and a body with no clip at all map to null.
        assertNull(parse("""{"clip":{"title":"No audio yet"}}"""))
        assertNull(parse("""{}"""))
    }

    @Test
    fun missingOptionalFieldsFallBackToEmptyValues() {
        // A clip that has only an audioUrl is still playable. Its missing title, duration and
        // description become "", 0L and "".
        val item = parse("""{"clip":{"audioUrl":"http://127.0.0.1/clips/c2.mp3"}}""")!!

        assertEquals("", item.title)
        assertEquals(0L, item.duration)
        assertEquals("", item.descriptionHtml)
    }
}
