/*
 * Runs ClassicPaperViewModel over the real consent and classic paper repositories, using the
 * server, file storage, preferences and tracking from one EditionStandIn per test instance. It
 * follows today's paper from the consent dialog through download, unpacking and opening to the
 * offline fallback, and also checks a failed download. Two collectors on an Unconfined scope
 * record every navigation and every download indicator value they receive, so the tests can check
 * history rather than only the latest value. standIn.blocking runs suspend calls, and
 * standIn.waitUntil polls until the asynchronous work has produced the expected value.
 */
package nl.pellatix.edition.feature.edition

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.pellatix.data.repository.LargeFileDownloadConsentRepositoryImpl
import nl.pellatix.domain.cnv.preferences.SetUserConsentForLargeFileDownloadUseCase
import nl.pellatix.domain.cnv.preferences.ShouldAskUserConsentForLargeFileDownloadUseCase
import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent
import nl.pellatix.edition.domaindata.edition.data.converters.InternalStorageFileStateMapper
import nl.pellatix.edition.domaindata.edition.data.repository.EditionClassicPaperRepositoryImpl
import nl.pellatix.edition.domaindata.edition.domain.usecase.ClassicPaperDownloadUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.IsClassicPaperDownloadedUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.SaveDownloadedClassicPaperIdUseCase
import nl.pellatix.edition.feature.edition.classicpaper.ClassicPaperViewModel
import nl.pellatix.edition.feature.edition.classicpaper.LargeFilePermissionState
import nl.pellatix.edition.feature.edition.classicpaper.card.DownloadIndicatorState
import nl.pellatix.edition.feature.edition.shared.PapersViewState
import nl.pellatix.edition.feature.edition.shared.model.PaperViewData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClassicPaperViewModelTest {
    private val standIn = EditionStandIn()
    /**
     * The consent is stored in standIn.preferences, which persist beyond this test instance.
     */
    private val consent = LargeFileDownloadConsentRepositoryImpl(standIn.preferences)
    /**
     * Papers come from standIn.papersApi, and downloaded papers go to
     * standIn.classicPaperDataSource.
     */
    private val classicPapers = EditionClassicPaperRepositoryImpl(
        standIn.papersApi, standIn.classicPaperDataSource, InternalStorageFileStateMapper(),
    )
    private val viewModel = ClassicPaperViewModel(
        SetUserConsentForLargeFileDownloadUseCase(consent), ShouldAskUserConsentForLargeFileDownloadUseCase(consent),
        IsClassicPaperDownloadedUseCase(classicPapers), ClassicPaperDownloadUseCase(classicPapers),
        SaveDownloadedClassicPaperIdUseCase(classicPapers), standIn.editionTracking, standIn.trackingManager, standIn.papersDelegate,
    )
    /**
     * Unconfined starts each collector in init right away, so no emission made after construction
     * is missed for lack of a running collector.
     */
    private val watching = CoroutineScope(Dispatchers.Unconfined)
    private val opened = mutableListOf<String>()
    private val shown = mutableListOf<DownloadIndicatorState>()

    init {
        // Keeps the issue date of every paper the view model asks to open.
        watching.launch { viewModel.navigateEvent.collect { opened += it.classicEdition.issueDate } }
        // A StateFlow collector only sees the values it receives in time, so the failure test
        // checks that Downloading(0f) appears somewhere rather than asserting the full sequence.
        watching.launch { viewModel.downloadIndicatorState.collect { shown += it } }
    }

    @After
    fun stop() {
        // Stops both collectors before the next test builds new ones.
        watching.cancel()
        // The store outlives the test (one per process): the app's default consent again for the tests after this one.
        standIn.blocking { consent.setLargeFileDownloadingConsent(LargeFileDownloadConsent.ASK) }
        // Also stops the server when a test has not already done so.
        standIn.server.stop()
    }

    /** Today's paper as the classic cover shows it, with the reader's consent choice as given. */
    private fun todaysPaper(choice: LargeFileDownloadConsent): PaperViewData.LiveContent {
        // The consent is set before fetchPapers so the fetch runs with the chosen preference
        // already stored.
        standIn.blocking {
            consent.setLargeFileDownloadingConsent(choice)
            viewModel.fetchPapers()
        }
        // ReadyForDownload means the paper is listed and not yet stored on the device.
        standIn.waitUntil { viewModel.downloadIndicatorState.value == DownloadIndicatorState.ReadyForDownload }
        // The papers are live because the server is still running at this point.
        return (viewModel.classicPaperViewState.value as PapersViewState.Content.LivePapers).paperViewData
    }

    @Test
    fun theLargeFileConsentIsAskedFirstThenThePaperDownloadsUnpacksOpensAndStaysReadableOffline() {
        // ASK is the app's own default: the first tap asks and downloads nothing.
        val paper = todaysPaper(LargeFileDownloadConsent.ASK)
        // With ASK stored, the first tap raises the dialog instead of starting a download.
        viewModel.onClassicPaperClick(paper)
        // The dialog state carries the tapped paper, which is later passed back to the consent
        // handler.
        standIn.waitUntil { viewModel.largeFileDownloadPermissionState.value == LargeFilePermissionState.ShowDialog(paper) }
        // Nothing has been written to storage while the dialog is open.
        assertFalse(standIn.classicPaperDataSource.newspaperExists("cp-20261214"))

        // The consent downloads the stand-in's zip, which the app's data source unpacks, and opens it.
        viewModel.onAllowAlwaysLargeFileDownload(paper)
        // Exactly one navigation, made once the download has been unpacked.
        standIn.waitUntil { opened == listOf("cp-20261214") }
        // Allow-always is stored as SKIP, so later taps skip the dialog.
        assertEquals(LargeFileDownloadConsent.SKIP, standIn.blocking { consent.getLargeFileDownloadingConsent() })
        assertEquals(DownloadIndicatorState.Downloaded, viewModel.downloadIndicatorState.value)
        assertTrue(standIn.classicPaperDataSource.newspaperExists("cp-20261214"))
        // The data source remembers this paper as the last one stored, which is what the offline
        // case below relies on.
        assertEquals("cp-20261214", standIn.classicPaperDataSource.getLastStoredClassicPaperId())

        // The next tap opens the downloaded paper.
        viewModel.onClassicPaperClick(paper)
        // The second tap opens the stored paper, adding a second navigation for the same issue.
        standIn.waitUntil { opened == listOf("cp-20261214", "cp-20261214") }

        // Without a connection the stored paper is offered instead.
        standIn.server.stop()
        standIn.blocking { viewModel.fetchPapers() }
        // LocalPapers is the state that offers what is stored on the device in place of live
        // papers.
        standIn.waitUntil { viewModel.classicPaperViewState.value is PapersViewState.Content.LocalPapers }
        // The paper offered offline is the one downloaded earlier.
        assertEquals("cp-20261214", (viewModel.classicPaperViewState.value as PapersViewState.Content).paperViewData.classicPaperId)
    }

    @Test
    fun aFailedDownloadStoresNothingAndCanBeTriedAgain() {
        // With SKIP stored, the tap below starts the download without asking.
        val paper = todaysPaper(LargeFileDownloadConsent.SKIP)
        // The server stops after the papers are listed, so only the download itself fails.
        standIn.server.stop()

        viewModel.onClassicPaperClick(paper)
        // The download started at 0 progress and then fell back to ReadyForDownload, so the reader
        // can tap again.
        standIn.waitUntil { DownloadIndicatorState.Downloading(0f) in shown && shown.last() == DownloadIndicatorState.ReadyForDownload }
        assertFalse(standIn.classicPaperDataSource.newspaperExists("cp-20261214"))
        // A failed download records no last stored id.
        assertEquals(null, standIn.classicPaperDataSource.getLastStoredClassicPaperId())
        // Nothing was opened.
        assertEquals(emptyList<String>(), opened)
    }
}
