/*
 * Wires a CnvViewModel to in-memory repositories that serve one fixed article bundle, loads that
 * content, taps inside the article's box and checks that the click listener receives the article.
 * The load runs on Dispatchers.Unconfined and the main looper is drained afterwards, so the
 * content is in place before the tap. The real TrackingManager and its trackers are used, but the
 * trackers built on the analytics dispatcher discard everything.
 */
package nl.pellatix.edition.viewmodel.cnv

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.Dispatchers
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataBundle
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactory
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.legacy.AnalyticsScope
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.CnvTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.FeedTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PdfTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PushTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewTracker
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.repositories.analytics.AnalyticsStateRepository
import nl.pellatix.edition.repositories.cnv.CnvArticlesRepository
import nl.pellatix.edition.repositories.cnv.CnvPageRepository
import nl.pellatix.edition.repositories.cnv.CnvPagesRepository
import nl.pellatix.edition.repositories.cnv.FileDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tap on a classic paper page opens the article whose box holds the point, as the article pager lists it. */
@RunWith(RobolectricTestRunner::class)
class CnvArticleClickTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Consent updates and events are dropped, so tracking calls made during the load or the tap
     * cannot change the outcome.
     */
    private val analytics = object : AnalyticsDispatcher {
        override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) = Unit
        override fun track(data: TrackingEvent) = Unit
    }

    // The article's body starts with an empty element (a caption left blank) before its text.
    private val json = """
        {"id":1,"pubName":"Krant","pubDate":0,"pages":[
          {"fileName":"p1.pdf","id":1,"nr":1,"section":"S1","width":10,"height":10,"articles":[
            {"id":11,"title":"T11","topTitle":"","location":"","author":"","intro":"","assets":[],"ads":[],
             "body":{"element":[{"text":"","type":"BODYTEXT"},{"text":"text","type":"BODYTEXT"}]},
             "boxes":[{"x":1,"y":1,"width":2,"height":2}]}
          ]}
        ]}
    """

    @Test
    fun aTapInTheBoxOfAnArticleThePagerListsOpensIt() {
        val adapter = Moshi.Builder().build().adapter(ArticleDataBundle::class.java)
        val bundle = adapter.fromJson(json)!!
        // CnvArticlesRepository reads and writes through this object: every read returns an empty
        // string and every write is dropped.
        val files = object : FileDataSource {
            override fun read(path: String) = ""
            override fun write(path: String, content: String) = Unit
        }
        val pages = object : CnvPagesRepository {
            // The URL is ignored and the parsed bundle is returned, so the load does no network
            // access.
            override suspend fun fetchCnvContent(cnvUrl: String): ResultOf<ArticleDataBundle, DomainError> = ResultOf.Success(bundle)
        }
        val page = object : CnvPageRepository {
            override fun renderThumbnail(pdf: File): Bitmap? = null
            override suspend fun fetchCnvPage(urlString: String): RepositoryResult<String> = TODO()
            override fun downloadPdf(downloadUrl: String): File = TODO()
        }
        val state = object : AnalyticsStateRepository {
            // eventFactory throws if it is called; switching the tracking scope does nothing.
            override fun eventFactory(): EventFactory = TODO()
            override fun switchToTrackingScope(scope: AnalyticsScope) = Unit
        }
        val tracking = TrackingManager(
            PushTracker(analytics), CnvTracker(analytics), LorroviaTracker(app), ScreenViewTracker(analytics),
            PdfTracker(analytics), FeedTracker(analytics),
        )
        // The last argument is a coroutine dispatcher. With Unconfined, started work runs at once
        // in the calling thread until its first suspension.
        val viewModel = CnvViewModel(pages, page, state, CnvArticlesRepository(adapter, files), tracking, Dispatchers.Unconfined)
        val opened = mutableListOf<Long>()
        // Every opened id is collected, so the final assert checks both which article opened and
        // that it opened only once.
        viewModel.setArticleClickListener(object : CnvViewModel.ArticleClickListener {
            override fun onArticleClicked(articleData: ArticleDataArticle) {
                opened += articleData.id
            }
        })
        viewModel.fetchCnvContent("https://cnv.example/paper.json")
        // This runs every task queued on the main looper, so whatever the load posted there is
        // done before the tap.
        shadowOf(Looper.getMainLooper()).idle()

        // The pager keeps the article, as it has text.
        assertEquals(listOf(11L), bundle.toCnvArticleDataWithPage().map { it.articleDataArticle.id })
        // Page index 0 and point (2, 2) lie inside the box from (1,1) to (3,3).
        viewModel.clickOnArticle(0, 2f, 2f)

        // Article 11 opens exactly once: the blank first body element does not stop the tap from
        // matching the article the pager keeps.
        assertEquals(listOf(11L), opened)
    }
}
