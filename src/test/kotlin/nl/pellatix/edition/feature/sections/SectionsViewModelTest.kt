/*
 * Drives SectionsViewModel against a local StandInServer, with the feed sections API from
 * SectionsModule pointed at the server's port and the featured sections taken from the brand's
 * data source. The first test waits for loading to end. It then checks the section titles and the
 * navigation events for a section click, a featured edition click and the puzzles link, and counts
 * the analytics events. The second test starts with the server stopped and expects Error. It then
 * restarts the server on the same port and expects fetchSectionsList to reach Success. Analytics
 * events are collected in a list rather than sent anywhere.
 */
package nl.pellatix.edition.feature.sections

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.CnvTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.FeedTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PdfTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PushTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewTracker
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.feature.sections.mapper.FeaturedSectionItemViewDataMapper
import nl.pellatix.edition.feature.sections.mapper.FeaturedSectionsViewStateMapper
import nl.pellatix.edition.feature.sections.mapper.SectionHeaderViewDataMapper
import nl.pellatix.edition.feature.sections.mapper.SectionItemViewDataMapper
import nl.pellatix.edition.feature.sections.mapper.SectionsToolbarViewDataMapper
import nl.pellatix.edition.feature.sections.mapper.SectionsViewDataMapper
import nl.pellatix.edition.feature.sections.model.FeaturedItem
import nl.pellatix.edition.feature.sections.model.FeaturedSectionsViewState
import nl.pellatix.edition.feature.sections.model.SectionsViewState
import nl.pellatix.edition.identity.SignedOut
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import nl.pellatix.edition.sections.data.SectionsRepositoryImpl
import nl.pellatix.edition.sections.data.featured.FeaturedSectionsDataSourceImpl
import nl.pellatix.edition.sections.data.list.FeedSectionsDataSource
import nl.pellatix.edition.sections.data.list.SectionMapper
import nl.pellatix.edition.sections.di.SectionsModule
import nl.pellatix.edition.sections.domain.usecase.GetListOfSectionsUseCase
import nl.pellatix.edition.sections.domain.usecase.GetTopListSectionsUseCase
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder
import nl.pellatix.ui.di.DpgBrandModule
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SectionsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = StandInServer()
    /**
     * start(0) lets the system pick a free port; the port is kept so the API base URL and the
     * retry test's restart both use that same port.
     */
    private val port = server.start(0)
    private val brand = DpgBrandModule().providesDpgBrand()
    /**
     * Every event handed to the dispatcher, by the view model or by the trackers, is added here;
     * the first test counts them.
     */
    private val tracked = mutableListOf<TrackingEvent>()
    private val analytics = object : AnalyticsDispatcher {
        override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) = Unit
        override fun track(data: TrackingEvent) { tracked += data }
    }

    /**
     * Stops the server after each test, whether or not the test restarted it.
     */
    @After
    fun stop() = server.stop()

    // The sections screen as the app joins it: the feed sections API (SectionsModule) on the stand-in's host.
    private fun viewModel(): SectionsViewModel {
        // One client fills all three client slots of the builder, so every call shares its
        // connection pool and settings.
        val client = OkHttpClient()
        val builder = LegacyMoshiRetrofitBuilder(PageRenderingParser.moshiParserInstance(), client, client, client)
        // The base URL ends in a slash, as Retrofit requires for a base URL that relative paths
        // are resolved against.
        val api = SectionsModule.provideSectionsFeedApi(builder, "http://127.0.0.1:$port/".toHttpUrl())
        val repository = SectionsRepositoryImpl(FeaturedSectionsDataSourceImpl(brand), FeedSectionsDataSource(api), SectionMapper())
        val header = SectionHeaderViewDataMapper(brand)
        return SectionsViewModel(
            GetListOfSectionsUseCase(repository), GetTopListSectionsUseCase(repository), analytics,
            TrackingManager(
                PushTracker(analytics), CnvTracker(analytics), LorroviaTracker(context),
                ScreenViewTracker(analytics), PdfTracker(analytics), FeedTracker(analytics),
            ),
            FeaturedSectionsViewStateMapper(header, FeaturedSectionItemViewDataMapper(brand), brand),
            SectionsToolbarViewDataMapper(brand), SectionsViewDataMapper(SectionItemViewDataMapper(brand), header),
            brand, ObserveIsLoggedInStateUseCase(SignedOut),
        )
    }

    /**
     * Polls every 10 ms for up to 10 seconds, idling the main looper each round so results posted
     * there from background threads get delivered; the final assertTrue fails the test on timeout
     * instead of returning quietly.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun theServersSectionsAndTheBrandsFeaturedLinksListAndASectionOpensItsFeed() = runBlocking {
        val viewModel = viewModel()
        // Loading can end in Success or Error; if it is Error, the cast on the next line fails the
        // test.
        waitUntil { viewModel.sectionsViewState.value !is SectionsViewState.Loading }

        val sections = (viewModel.sectionsViewState.value as SectionsViewState.Success).sections.sections
        assertEquals(listOf("Nieuws", "Sport", "Cultuur"), sections.map { it.title })
        val featured = (viewModel.featuredSectionsViewState.value as FeaturedSectionsViewState.Success).sections
        // single() needs exactly one featured Edition item among the brand's featured sections;
        // none or several fail the test.
        val edition = featured.map { it.item }.filterIsInstance<FeaturedItem.Edition>().single()

        viewModel.onSectionClick(sections[1])
        // first() suspends until the next navigation event arrives, and runBlocking lets the test
        // wait for it; sections[1] is the "Sport" section.
        assertEquals(NavigationEvent.FeedSection("sport", "Sport"), viewModel.navigateEvent.first())
        viewModel.onFeaturedSectionClick(edition, "Krant", "Puzzels")
        // The edition navigation from a featured item carries a null id in its navigation args.
        assertEquals(null, (viewModel.navigateEvent.first() as NavigationEvent.Edition).navigationArgs.id)
        // By this point exactly two events have been tracked since the view model was built,
        // including any sent while loading.
        assertEquals(2, tracked.size)

        // No section of the server's is the puzzles one, so Puzzles opens the brand's own puzzles page.
        viewModel.openPuzzles("Puzzels")
        assertEquals(NavigationEvent.Url("https://www.publisher-f.example/games/uitgelicht"), viewModel.navigateEvent.first())
    }

    @Test
    fun aFailedSectionsCallShowsTheErrorAndRetryLoadsThem() {
        // With the server stopped before the view model is built, the first sections fetch cannot
        // connect.
        server.stop()
        val viewModel = viewModel()
        waitUntil { viewModel.sectionsViewState.value !is SectionsViewState.Loading }
        assertTrue(viewModel.sectionsViewState.value is SectionsViewState.Error)

        // Restarts on the remembered port, so the API's base URL reaches the server again.
        server.start(port)
        // The retry is asked for by calling fetchSectionsList, as the error screen would.
        viewModel.fetchSectionsList()
        waitUntil { viewModel.sectionsViewState.value is SectionsViewState.Success }
    }
}
