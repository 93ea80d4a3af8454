/*
 * Decodes one API article JSON with kotlinx.serialization and maps it with ArticleDtoMapper,
 * checking the domain article's style, header, information, body blocks, live blog moments and the
 * toolbar model built from it. The mapper's ConfigProvider sits on a ConfigManager whose single
 * flag answers every boolean key, which is how the tests turn text-to-speech on or off. Each test
 * decodes the same string afresh.
 */
package nl.pellatix.edition.article.data.converters

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.article.data.datasource.remote.dto.ArticleDto
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Action
import nl.pellatix.edition.article.domain.model.ArticleStyle
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.Information
import nl.pellatix.edition.article.mappers.toToolbarModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ArticleDtoMapperTest {

    /**
     * A block whose type has no registered subclass, such as NEW_KIND, decodes as UnknownDto
     * instead of failing the whole article; ignoreUnknownKeys drops fields the DTOs lack.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        serializersModule = SerializersModule {
            polymorphic(BlockDto::class) { defaultDeserializer { BlockDto.UnknownDto.serializer() } }
        }
    }

    /**
     * getBoolean ignores its key, so textToSpeech = false turns off every flag the mapper reads,
     * not only text-to-speech.
     */
    private class Config(private val textToSpeech: Boolean) : ConfigManager {
        override val map = HashMap<String, Boolean>()
        override fun getBoolean(key: String) = textToSpeech
        override fun getString(key: String) = ""
    }

    /**
     * One known, one unknown and one live blog block, the live moments listed newest first, and a
     * byline with one profile whose notificationUrn the header should carry.
     */
    private val article = """
        {
          "hasLiveBlog": true, "styleVariant": "OPINION", "url": "https://example.test/a/1",
          "header": { "blockId": "h1", "title": "Title", "authorByline": { "shortDescription": "by",
            "profileBylines": [ { "firstName": "An", "lastName": "B", "urlPath": "/an", "notificationUrn": "urn:an", "image": null } ] } },
          "publication": { "publicationId": "p1", "brandId": "b", "productId": "pr", "shortId": "s1",
            "displayPublicationDateTime": "2024-01-01T10:00:00Z", "articleType": "news", "isPremium": true },
          "information": { "informationType": "HIGHLIGHT", "description": "d", "title": "t",
            "action": { "actionType": "URL", "label": "more", "url": "https://example.test/more" } },
          "textToSpeech": { "articleUrn": "urn:a", "articleUrl": "u", "title": "t", "imageUrl": "i" },
          "body": [
            { "blockType": "PARAGRAPH", "blockId": "b1", "content": "<p>text</p>" },
            { "blockType": "NEW_KIND", "blockId": "b2" },
            { "blockType": "LIVE_BLOG", "blockId": "b3", "liveBlogId": "lb", "hasMoreMoments": false,
              "highlights": [], "moments": [
                { "id": "m1", "dateTime": "2024-01-01T10:00:00Z", "content": [] },
                { "id": "m2", "dateTime": "2024-01-01T09:00:00Z", "content": [] } ] }
          ]
        }
    """.trimIndent()

    @Test
    fun articleFromTheApiBecomesTheDomainArticle() {
        val result = ArticleDtoMapper(ConfigProvider(Config(textToSpeech = true)))
            .invoke(json.decodeFromString(ArticleDto.serializer(), article))

        assertEquals(ArticleStyle.Overlay.Opinion, result.style)
        assertEquals("s1", result.publication.shortId)
        // isPremium and the display date come from the publication object but end up on the
        // header.
        assertTrue(result.header.isPremium)
        assertEquals("2024-01-01T10:00:00Z", result.header.publicationDate)
        // The byline's subscription id is taken from the profile's notificationUrn.
        assertEquals("urn:an", result.header.authorByline?.subscriptionId)
        // The cast fails with ClassCastException, not an assertion error, if the information maps
        // to another subtype.
        assertEquals(Action.UrlAction("more", "https://example.test/more"), (result.information as Information.HighlightInformation).action)
        assertEquals("urn:a", result.textToSpeech?.articleUrn)
        assertEquals(Block.ParagraphBlock("b1", "<p>text</p>"), result.body[0])
        // The NEW_KIND block keeps its place as Block.Unknown rather than being dropped, so body
        // indices stay aligned with the JSON and body[2] is the live blog.
        assertEquals(Block.Unknown, result.body[1])
    }

    @Test
    fun onlyTheLastMomentOfAFinishedLiveBlogHasNoNext() {
        val liveBlog = ArticleDtoMapper(ConfigProvider(Config(textToSpeech = true)))
            .invoke(json.decodeFromString(ArticleDto.serializer(), article)).body[2] as Block.LiveBlogBlock

        assertEquals("lb", liveBlog.id)
        // Moments keep their JSON order; with hasMoreMoments false, only the last one has hasNext
        // false.
        assertEquals(listOf(true, false), liveBlog.moments.map { it.hasNext })
    }

    @Test
    fun textToSpeechIsDroppedWhenTheFeatureIsOff() {
        val result = ArticleDtoMapper(ConfigProvider(Config(textToSpeech = false)))
            .invoke(json.decodeFromString(ArticleDto.serializer(), article))

        assertNull(result.textToSpeech)
        // With every flag off the body is still mapped.
        assertFalse(result.body.isEmpty())
    }

    @Test
    fun theArticlesToolbarSharesTheArticlesUrl() {
        val toolbar = ArticleDtoMapper(ConfigProvider(Config(textToSpeech = true)))
            .invoke(json.decodeFromString(ArticleDto.serializer(), article)).toToolbarModel()

        // The share url is the article's top-level url and the share title the header's title.
        assertEquals("https://example.test/a/1", toolbar.articleShareUrl)
        assertEquals("Title", toolbar.articleShareTitle)
    }
}
