/*
 * Parses a two-page edition with Moshi and checks how toCnvArticleDataWithPage flattens its pages
 * into the article pager's list, covering order, filtering, deduplication and page numbers.
 */
package nl.pellatix.edition.viewmodel.cnv

import com.squareup.moshi.Moshi
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataBundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArticleDataBundleExtTest {
    /**
     * Each article gets one body element holding the given text and a single 1x1 box at (x, y).
     * That box position is what decides the reading order.
     */
    private fun article(id: Long, x: Float, y: Float, text: String, intro: String = "") = """
        {"id":$id,"title":"T$id","topTitle":"","location":"","author":"","intro":"$intro","assets":[],"ads":[],
         "body":{"element":[{"text":"$text","type":"BODYTEXT"}]},
         "boxes":[{"x":$x,"y":$y,"width":1,"height":1}]}
    """

    private fun page(nr: Int, vararg articles: String) =
        """{"fileName":"p$nr.pdf","id":$nr,"nr":$nr,"section":"S$nr","width":10,"height":10,"articles":[${articles.joinToString(",")}]}"""

    /**
     * Page 1 holds ids 11 at (5,0), 12 at (1,9) and 13 at (1,2), so the expected order is 13, then
     * 12, then 11. Page 2 repeats id 11 and adds two articles without text, and only 15 has an
     * intro.
     */
    private val json = """
        {"id":1,"pubName":"Krant","pubDate":0,"pages":[
          ${page(1, article(11, 5f, 0f, "right"), article(12, 1f, 9f, "left, low"), article(13, 1f, 2f, "left, high"))},
          ${page(2, article(14, 0f, 0f, "", intro = ""), article(11, 0f, 0f, "again"), article(15, 3f, 3f, "", intro = "intro"))}
        ]}
    """

    @Test
    fun thePagerListsTheArticlesPageByPageInReadingOrder() {
        val bundle = Moshi.Builder().build().adapter(ArticleDataBundle::class.java).fromJson(json)!!

        val pages = bundle.toCnvArticleDataWithPage()

        // Left before right, then top before bottom; an article without text is dropped, one with an
        // intro stays, and an id seen on an earlier page is not listed again.
        assertEquals(listOf(13L, 12L, 11L, 15L), pages.map { it.articleDataArticle.id })
        // pageNr counts from zero, so articles from the page whose nr is 1 get 0, and article 15
        // from nr 2 gets 1.
        assertEquals(listOf(0, 0, 0, 1), pages.map { it.pageNr })
        assertEquals("S2", pages.last().articleDataPage.section)
    }
}
