/*
 * Runs the overview screens against a local HTTP server through the real Retrofit API, repository,
 * mappers and view models under Robolectric. Before each test, startServer builds one
 * OverviewRepository on a free port, and every pager or page view model made in that test shares
 * it. The pager loads the tab list first. A tab's urlPath then opens an OverviewViewModel, whose
 * archive list grows through the LoadMore interaction. The view models post their state on the
 * main looper while their network calls run elsewhere, so every check polls through await, which
 * idles the looper until the wanted state shows up.
 */
package nl.pellatix.edition.overview.presentation.screen

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.toolbar.mapper.ToolbarProfileActionMapper
import nl.pellatix.edition.identity.SignedOut
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.overview.data.OverviewPageDataSource
import nl.pellatix.edition.overview.data.OverviewPageMapper
import nl.pellatix.edition.overview.data.OverviewPageRepositoryImpl
import nl.pellatix.edition.overview.di.OverviewPageModule
import nl.pellatix.edition.overview.domain.OverviewRepository
import nl.pellatix.edition.overview.domain.usecase.GetOverviewNavigationUseCase
import nl.pellatix.edition.overview.domain.usecase.GetOverviewPageUseCase
import nl.pellatix.edition.overview.domain.usecase.GetOverviewPaginatedArchiveItemsUseCase
import nl.pellatix.edition.overview.presentation.blocks.highlightedarticle.OverviewHighlightedArticleViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewContentItemViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewListItemViewDataMapper
import nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore.OverviewArchivePaginationDelegateImpl
import nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore.OverviewLoadMoreState
import nl.pellatix.edition.overview.presentation.blocks.singlearticle.OverviewSingleArticleViewDataMapper
import nl.pellatix.edition.overview.presentation.mapper.DateFooterViewDataMapper
import nl.pellatix.edition.overview.presentation.mapper.OverviewContentItemImageViewDataMapper
import nl.pellatix.edition.overview.presentation.mapper.OverviewPagerViewDataMapper
import nl.pellatix.edition.overview.presentation.mapper.OverviewViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewHighlightedArticleViewData
import nl.pellatix.edition.overview.presentation.model.OverviewListItemViewData
import nl.pellatix.edition.overview.presentation.pager.OverviewPagerState
import nl.pellatix.edition.overview.presentation.pager.OverviewPagerViewModel
import nl.pellatix.edition.overview.presentation.title.OverviewTitleViewDataMapper
import nl.pellatix.edition.ui.components.label.label.LabelToStyleableViewDataMapper
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelExtensionsMapper
import nl.pellatix.edition.ui.components.label.sublabel.SubLabelToStyleableViewDataMapper
import nl.pellatix.edition.ui.components.load.LoadMoreState
import nl.pellatix.edition.ui.components.load.LoadMoreViewDataMapper
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.network.retrofit.RetrofitBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class OverviewPageTest {
    /**
     * Started on port 0 in startServer so the system picks a free port, and the base URL is built
     * from the port that start returns.
     */
    private val server = StandInServer()
    /**
     * This one brand configures every mapper built in overview, so titles, labels and load-more
     * controls all follow its styling.
     */
    private val brand = DpgBrand.Volkskrant
    /**
     * Set in startServer. It is lateinit because it needs the server's port, which is only known
     * once the server has started.
     */
    private lateinit var repository: OverviewRepository

    @Before
    fun startServer() {
        // One client serves as all three clients that RetrofitBuilder takes, with no interceptors
        // or caching configured.
        val client = OkHttpClient()
        val api = OverviewPageModule.provideOverviewSectionsApi(
            RetrofitBuilder(client, client, client, NetworkModule().provideJson()),
            "http://127.0.0.1:${server.start(0)}/".toHttpUrl(),
        )
        // Shared by the pager and by every page view model in a test, so they all read the same
        // server.
        repository = OverviewPageRepositoryImpl(OverviewPageDataSource(api), OverviewPageMapper())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun topicHubShowsItsTabsAndATabsPageWhoseArchiveLoadsMoreUntilItsLastPage() {
        // Opened on "/sport" through SavedStateHandle under the "urlPath" key, with a signed-out
        // identity, so no profile-specific state is involved.
        val pager = OverviewPagerViewModel(
            IsLoggedInUseCase(SignedOut), GetOverviewNavigationUseCase(repository), OverviewPagerViewDataMapper(),
            ObserveLoggedInStateChangeUseCase(SignedOut), ToolbarProfileActionMapper(),
            SavedStateHandle(mapOf("urlPath" to "/sport")),
        )
        // Returns null until the pager reaches Success, so await keeps idling the looper while the
        // navigation request is in flight.
        val tabs = await { (pager.viewState.value as? OverviewPagerState.Success)?.viewData }
        assertEquals(listOf("Nieuws", "Sport", "Cultuur"), tabs.items.map { (it.title as RawString).value })
        // With the pager opened on "/sport", the test expects index 1, the "Sport" tab, to be
        // preselected.
        assertEquals(1, tabs.defaultIndex)

        // Opens the first tab ("Nieuws") by its own urlPath, not by a hard-coded path.
        val page = overview(tabs.items[0].urlPath)
        // single() also asserts that exactly one highlighted-article block is in the body.
        val highlighted = await { body(page)?.filterIsInstance<OverviewHighlightedArticleViewData>()?.single() }
        assertEquals(listOf("Storm verwacht aan de kust"), titles(listOf(highlighted.highlightedItem)))
        val archive = await { archive(page) }
        assertEquals(listOf("Huizenprijzen stijgen minder hard", "Nieuwe brug over de rivier geopend"), titles(archive.items))
        // Idle with a non-null loadMore means the server reported further archive pages.
        assertEquals(LoadMoreState.Idle, archive.loadMore?.state)

        // Handled by the pagination delegate, which fetches the next archive page and appends it
        // to the items already shown.
        page.onInteraction(OverviewPageInteraction.LoadMore)
        // The page counter going from 1 to 2 marks the append as finished. Until then the old
        // archive (page 1) is ignored.
        val all = await { archive(page)?.takeIf { it.page == 2 } }
        assertEquals(
            listOf("Huizenprijzen stijgen minder hard", "Nieuwe brug over de rivier geopend", "Storm verwacht aan de kust"),
            titles(all.items),
        )
        // After the last page the load-more control is removed entirely, rather than left Idle.
        assertNull(all.loadMore)
    }

    @Test
    fun anUnknownPageIsAnErrorAndAFailedLoadMoreKeepsTheItems() {
        // The server has no page for this path, so the test expects the view state to settle on
        // Error.
        val unknown = overview("/bestaat-niet")
        await { unknown.viewState.value as? OverviewViewState.Error }

        val page = overview("/nieuws")
        val archive = await { archive(page) }
        // Stopped only after the first archive page has loaded, so the following LoadMore request
        // is the one that fails.
        server.stop()

        page.onInteraction(OverviewPageInteraction.LoadMore)
        // The failure is reported on loadMoreState, separately from viewState, which stays
        // Success.
        await { page.loadMoreState.value as? OverviewLoadMoreState.Error }
        val afterError = archive(page)!!
        assertEquals(titles(archive.items), titles(afterError.items))
        // A failed load leaves the page counter at 1, so the next LoadMore asks for page 2 again.
        assertEquals(1, afterError.page)
        // The control returns to Idle after the error, so the user can tap it again.
        assertEquals(LoadMoreState.Idle, afterError.loadMore?.state)
    }

    /**
     * Wires a fresh OverviewViewModel by hand for each call, sharing only the test's repository.
     * Every call therefore gets its own page state and pagination.
     */
    private fun overview(urlPath: String): OverviewViewModel {
        // The same item mapper is given to all three block mappers and to the pagination delegate,
        // so archive items loaded later are mapped exactly like the first page.
        val item = OverviewContentItemViewDataMapper(
            brand, LabelToStyleableViewDataMapper(brand), SubLabelToStyleableViewDataMapper(brand),
            OverviewContentItemImageViewDataMapper(), PremiumLabelExtensionsMapper(brand), DateFooterViewDataMapper(brand),
        )
        val title = OverviewTitleViewDataMapper(brand)
        val loadMore = LoadMoreViewDataMapper(brand)
        return OverviewViewModel(
            urlPath,
            GetOverviewPageUseCase(repository),
            ObserveLoggedInStateChangeUseCase(SignedOut),
            OverviewViewDataMapper(
                OverviewListItemViewDataMapper(title, item, loadMore),
                OverviewHighlightedArticleViewDataMapper(title, item),
                OverviewSingleArticleViewDataMapper(title, item),
            ),
            OverviewArchivePaginationDelegateImpl(GetOverviewPaginatedArchiveItemsUseCase(repository), item, loadMore),
        )
    }

    /**
     * Null until the view model is in Success, which is what lets await keep waiting.
     */
    private fun body(page: OverviewViewModel) = (page.viewState.value as? OverviewViewState.Success)?.viewData?.body

    /**
     * Once the body exists, single() throws if there is not exactly one list block, rather than
     * returning null. The wait then fails at once instead of retrying.
     */
    private fun archive(page: OverviewViewModel) = body(page)?.filterIsInstance<OverviewListItemViewData>()?.single()

    /**
     * Assumes every title is a RawString; any other ViewDataString type throws ClassCastException.
     */
    private fun titles(items: List<OverviewContentItemViewData>) = items.map { (it.title.text as RawString).value }

    /** Runs the main looper (the view models' scope) until [value] gives an answer, while the calls run on IO threads. */
    private fun <T : Any> await(value: () -> T?): T {
        // Deadline of 10 000 ms. With a 10 ms sleep per round, that allows roughly a thousand
        // polls.
        val until = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs every task queued on the main looper, where the view models deliver their
            // state, before the value is read.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            // Throws IllegalStateException with "timed out" once the deadline passes without a
            // non-null value.
            check(System.currentTimeMillis() < until) { "timed out" }
            // Gives the IO threads time to finish their HTTP calls between polls.
            Thread.sleep(10)
        }
    }
}
