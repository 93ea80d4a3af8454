/*
 * Tests the new edition screen's view model and the archive view model together. Both are built
 * over one EditionStandIn, so they share its papers delegate, preferences and local server.
 * editionViewModel wires EditionViewModel with coach mark, toggle, paywall and login use cases
 * over the EditionStandIn's repositories, and live reads its state as live content or null. The
 * tests cover the first visit, picking an archived edition, the error states when the server is
 * down or lists no papers, and recovery after a retry.
 */
package nl.pellatix.edition.feature.edition

import androidx.lifecycle.SavedStateHandle
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.domaindata.edition.domain.usecase.DismissEditionCoachMarkUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.ObserveEditionCoachMarkStateUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.SetPreferredEditionToggleStateUseCase
import nl.pellatix.edition.feature.edition.archive.ArchiveScreenViewModel
import nl.pellatix.edition.feature.edition.archive.ArchiveScreenViewState
import nl.pellatix.edition.feature.edition.archive.mapper.ArchiveViewStateMapper
import nl.pellatix.edition.feature.edition.archive.tracking.EditionArchiveTrackingDelegateImpl
import nl.pellatix.edition.feature.edition.coachmark.model.EditionCoachMarkViewData
import nl.pellatix.edition.feature.edition.edition.EditionViewModel
import nl.pellatix.edition.feature.edition.edition.mapper.EditionToolbarViewDataMapper
import nl.pellatix.edition.feature.edition.edition.mapper.EditionViewDataMapper
import nl.pellatix.edition.feature.edition.edition.model.EditionScreenViewState
import nl.pellatix.edition.feature.edition.edition.model.EditionScreenViewState.Content.LiveScreenViewData
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.temptation.data.repository.PayWallRepositoryImpl
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.TemptationPositionsState
import nl.pellatix.edition.temptation.domain.repository.TemptationInteractor
import nl.pellatix.edition.temptation.domain.usecase.GetPayWallStateUseCase
import nl.pellatix.edition.ui.components.toggle.ToggleSelection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditionViewModelTest {
    /**
     * firstVisit runs before any view model is constructed, so the classic toggle and unseen coach
     * marks are in place for the first load.
     */
    private val standIn = EditionStandIn().also { it.firstVisit() }

    @After
    fun stop() {
        standIn.settle()
        standIn.server.stop()
    }

    private fun editionViewModel() = with(standIn) {
        // Stands in for the paywall SDK: no paywall for this reader.
        val temptation = object : TemptationInteractor {
            // Returns no positions for any user id and configuration.
            override suspend fun getTemptationPositions(userId: String, config: PayWallConfiguration) = TemptationPositionsState.None
        }
        EditionViewModel(
            DismissEditionCoachMarkUseCase(coachMarkRepository), EditionToolbarViewDataMapper(brand), EditionViewDataMapper(brand),
            GetPayWallStateUseCase(PayWallRepositoryImpl(temptation), authRepository), SetPreferredEditionToggleStateUseCase(toggleRepository),
            getEditionToggleState, ObserveEditionCoachMarkStateUseCase(coachMarkRepository), ObserveIsLoggedInStateUseCase(auth),
            papersDelegate, SavedStateHandle(),
        )
    }

    /**
     * as? yields null while the state is loading, an error or another content type, which
     * waitUntil treats as not done.
     */
    private fun EditionViewModel.live() = viewState.value as? LiveScreenViewData

    @Test
    fun todaysPaperOpensOnTheClassicToggleWithItsCoachMarkAndTheToggleKeepsTheChoice() {
        val viewModel = editionViewModel()
        // Loading runs asynchronously through the papers delegate, so the test polls for live
        // content.
        standIn.waitUntil { viewModel.live() != null }

        val live = viewModel.live()!!
        // Both ids are expected from the latest edition the server lists: one digital, one
        // classic.
        assertEquals("ed-20261214", live.paperViewData.digitalPaperId)
        assertEquals("cp-20261214", live.paperViewData.classicPaperId)
        // Classic, because firstVisit stored that preference.
        assertEquals(EditionToggleSelection.Classic, live.editionToggleSelection)
        // No coach mark has been closed yet, so the toggle's is shown first.
        assertTrue(live.headerViewData.coachMarkViewData is EditionCoachMarkViewData.Shown.Toggle)

        // Choosing digital is kept and closes the toggle's coach mark; the archive's is next.
        viewModel.onToggleClick(ToggleSelection.Second)
        // Waiting for the archive coach mark also waits for the toggle's dismissal to be written
        // and read back through the coach mark repository.
        standIn.waitUntil { viewModel.live()?.headerViewData?.coachMarkViewData is EditionCoachMarkViewData.Shown.Archive }
        assertEquals(EditionToggleSelection.Digital, viewModel.live()!!.editionToggleSelection)
    }

    @Test
    fun theArchiveListsTheServersEditionsAndAPickedOlderOneOpensOnTheEditionScreen() {
        val edition = editionViewModel()
        // Gets the same papersDelegate as edition, which is how the pick below reaches the edition
        // view model.
        val archive = ArchiveScreenViewModel(
            ArchiveViewStateMapper(standIn.brand),
            EditionArchiveTrackingDelegateImpl(standIn.trackingDelegate, standIn.getEditionToggleState),
            standIn.papersDelegate,
        )
        standIn.waitUntil { archive.viewState.value is ArchiveScreenViewState.LiveContent }
        val items = (archive.viewState.value as ArchiveScreenViewState.LiveContent).archiveItems
        // Expects the server's three editions, newest first, with only the latest selected before
        // any pick.
        assertEquals(listOf("ed-20261214", "ed-20261213", "ed-20261212"), items.map { it.id })
        assertEquals(listOf(true, false, false), items.map { it.isEditionSelected })

        // Selecting through the archive updates the shared delegate, which the edition view model
        // observes.
        archive.selectMobileEdition("ed-20261213")
        standIn.waitUntil { edition.live()?.paperViewData?.digitalPaperId == "ed-20261213" }
        // That day has no classic paper on the server.
        assertNull(edition.live()!!.paperViewData.classicPaperId)
        val picked = (archive.viewState.value as ArchiveScreenViewState.LiveContent).archiveItems
        // The selection also moves in the archive's own list, since it reads the same delegate.
        assertEquals(listOf(false, true, false), picked.map { it.isEditionSelected })
    }

    @Test
    fun withoutAConnectionOrAStoredPaperTheScreensShowTheErrorAndRetryLoads() {
        // Stopped before either view model is constructed, so their first load cannot reach the
        // server.
        standIn.server.stop()
        val edition = editionViewModel()
        val archive = ArchiveScreenViewModel(
            ArchiveViewStateMapper(standIn.brand),
            EditionArchiveTrackingDelegateImpl(standIn.trackingDelegate, standIn.getEditionToggleState),
            standIn.papersDelegate,
        )
        standIn.waitUntil { edition.viewState.value is EditionScreenViewState.Error }
        // No wait here: once the edition shows its error, the archive reading the same delegate is
        // expected to show one too.
        assertTrue(archive.viewState.value is ArchiveScreenViewState.Error)

        // Restarts on the same port, since papersApi's base URL was fixed when EditionStandIn was
        // built.
        standIn.server.start(standIn.port)
        // A retry from the archive alone must reload both screens, because they share the
        // delegate.
        archive.onRetryClicked()
        // Both conditions are polled together, so the test passes only once each screen has left
        // its error state.
        standIn.waitUntil { edition.live() != null && archive.viewState.value is ArchiveScreenViewState.LiveContent }
    }

    @Test
    fun aServerWithNoPapersShowsTheErrorInsteadOfLoading() {
        standIn.server.stop()
        // A JDK HttpServer on the same port answers every path with status 200 and a two-byte body
        // holding an empty JSON array.
        val noPapers = HttpServer.create(InetSocketAddress("127.0.0.1", standIn.port), 0).apply {
            // The length 2 passed to sendResponseHeaders matches the bytes of the body written
            // next.
            createContext("/") { it.sendResponseHeaders(200, 2); it.responseBody.use { body -> body.write("[]".toByteArray()) } }
            start()
        }
        val edition = editionViewModel()
        // stop runs in finally, so the port is freed even when the wait fails the test.
        try {
            // An empty paper list must end in Error rather than staying in Loading.
            standIn.waitUntil { edition.viewState.value is EditionScreenViewState.Error }
        } finally {
            noPapers.stop(0)
        }
    }
}
