/*
 * Lists sections from a local server through the destinations API, combined by
 * SectionsRepositoryImpl with the featured-sections source and SectionMapper. The test checks the
 * mapped overview sections. It then stops the server and checks that the next call reports an
 * error.
 */
package nl.pellatix.edition.sections.data

import kotlinx.coroutines.runBlocking
import nl.pellatix.common.DpgBrand
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.sections.data.featured.FeaturedSectionsDataSourceImpl
import nl.pellatix.edition.sections.data.list.DestinationSectionsDataSource
import nl.pellatix.edition.sections.data.list.SectionMapper
import nl.pellatix.edition.sections.di.SectionsModule
import nl.pellatix.edition.sections.domain.model.SectionItem
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.network.retrofit.RetrofitBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class DestinationSectionsTest {
    /**
     * Started while the repository field below is being built, which happens when JUnit creates
     * the test instance, so each test gets its own server.
     */
    private val server = StandInServer()
    /**
     * One client fills all three client slots of RetrofitBuilder.
     */
    private val client = OkHttpClient()

    // The sections as the app lists them with the payload-sections flag on: the destinations API (SectionsModule).
    private val repository = SectionsRepositoryImpl(
        FeaturedSectionsDataSourceImpl(DpgBrand.Volkskrant),
        DestinationSectionsDataSource(
            SectionsModule.provideSectionsDestinationsApi(
                RetrofitBuilder(client, client, client, NetworkModule().provideJson()),
                "http://127.0.0.1:${server.start(0)}/".toHttpUrl(),
            ),
        ),
        SectionMapper(),
    )

    @After
    fun stop() = server.stop()

    @Test
    fun theServersTopicsListAsSectionsThatOpenTheirOverviewPages() = runBlocking {
        // The test expects Success; any other result fails with ClassCastException.
        val sections = (repository.getSections() as ResultOf.Success).value

        // The expected list holds only the three server topics, in server order, each with an
        // empty child list.
        assertEquals(
            listOf(
                SectionItem.Overview("Nieuws", OverviewPageTapAction.Overview("%2Fnieuws", "Nieuws"), emptyList()),
                SectionItem.Overview("Sport", OverviewPageTapAction.Overview("%2Fsport", "Sport"), emptyList()),
                SectionItem.Overview("Cultuur", OverviewPageTapAction.Overview("%2Fcultuur", "Cultuur"), emptyList()),
            ),
            sections,
        )

        server.stop()
        // With the server down, the test expects the second call to fail rather than return the
        // sections from the first call.
        assertTrue(repository.getSections() is ResultOf.Error)
    }
}
