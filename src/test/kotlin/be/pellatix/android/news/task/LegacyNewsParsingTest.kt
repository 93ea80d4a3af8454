package be.pellatix.android.news.task

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the older news app makes of its servers' JSON (answered here from local strings). */
@RunWith(RobolectricTestRunner::class)
class LegacyNewsParsingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun settingsBringTheChannelsWithTheirSubChannelsAndTheTemplateVersions() {
        val settings = GetSettingsTask.parse(StringReader(
            """{"template_version":3,"resource_version":4,"channels":[
                 {"id":"1","name":"News","sub_channels":[{"id":"11","name":"Region"}]}]}""",
        ))

        assertEquals(3, settings.templateFileVersion)
        assertEquals("Region", settings.channels.single().subchannels.single().name)
    }

    @Test
    fun last24HoursCommentsAndPhotoAlbumsParseTheirPages() {
        val news = GetNewsItemsTask(null, context, null, "u").parse(StringReader("""{"navigation":"24h","navigation_id":"7","articles":[{}]}"""))
        val comments = GetCommentsTask(null, context, null, "u").parse(StringReader(
            """{"article_id":"5","comments":[{"name":"Reader","comment":"Well said","timestamp":"2020-01-31T12:00:00+0100"}]}""",
        ))
        val albums = GetPhotoAlbumsTask(null, context, "u").parse(StringReader(
            """{"navigation_id":"3","albums":[{"id":"9","title":"Carnival","photo_uri":"/p/9.jpg"}]}""",
        ))

        assertEquals(7L, news.navigationId)
        assertEquals(1, news.articles.size)
        assertEquals(1580468400000L, comments.comments.single().timeStamp.time)
        assertEquals("Carnival", albums.albums.single().title)
    }

    @Test
    fun articleKeepsItsPhotosMarksEmbedsAndLinksItsRelatedArticlesForSwiping() {
        val article = GetArticleTask(null, context, null, 1L).parse(StringReader(
            """{"id":"1","components":[
                 {"type":"PHOTO","vars":{"id":"p1","resized_photo_uri":"/r.jpg"}},
                 {"type":"START_EMBED","vars":{}},{"type":"QUOTE","vars":{}},{"type":"END_EMBED","vars":{}},
                 {"type":"NOT_A_COMPONENT","vars":{}}],
               "related_articles":[{"id":"2"},{"id":"3"}]}""",
        ))

        assertEquals(1, article.photos.size)
        assertEquals(listOf(false, true), article.components.map { it.isEmbed })
        assertEquals(listOf(2L, 3L), article.relatedArticles.first().articleIdList)
    }
}
