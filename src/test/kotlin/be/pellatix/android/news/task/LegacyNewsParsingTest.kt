package be.pellatix.android.news.task

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the older news app applies to an article as it parses it (embeds, photos, related articles); the jobs that parse its other answers are in LegacyNewsActivitiesTest. */
@RunWith(RobolectricTestRunner::class)
class LegacyNewsParsingTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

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
