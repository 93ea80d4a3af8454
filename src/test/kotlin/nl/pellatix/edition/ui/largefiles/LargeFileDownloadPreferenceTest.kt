/*
 * Checks the large-file download preference end to end against real preference storage in the
 * Robolectric application. The view model must first show the switch on, and turning it off must
 * store that the paper need not ask before a large download. Because the view model and the store
 * update asynchronously, waitUntil idles the main looper and polls its condition every 25 ms, up
 * to 200 times (about 5 seconds of sleep), before failing. A second write on the IO dispatcher
 * acts as a barrier, so the switch's own write has landed before consent is read back.
 */
package nl.pellatix.edition.ui.largefiles

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import nl.pellatix.common.DpgBrand
import nl.pellatix.data.repository.LargeFileDownloadConsentRepositoryImpl
import nl.pellatix.domain.cnv.preferences.IsSwitchOnForLargeFilesDownloadUseCase
import nl.pellatix.domain.cnv.preferences.SetUserConsentForLargeFileDownloadUseCase
import nl.pellatix.domain.cnv.preferences.ShouldAskUserConsentForLargeFileDownloadUseCase
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.CnvTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.FeedTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PdfTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PushTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewTracker
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.local.preferences.datasource.UserPreferencesDataSourceImpl
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The large-file download preference screen: its switch says whether a paper download asks first. */
@RunWith(RobolectricTestRunner::class)
class LargeFileDownloadPreferenceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The real repository over the application's preference data source, shared by every use case
     * below.
     */
    private val consent = LargeFileDownloadConsentRepositoryImpl(UserPreferencesDataSourceImpl(context))
    /**
     * Drops consent updates and events, so the trackers passed to the view model send nothing.
     */
    private val analytics = object : AnalyticsDispatcher {
        override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) = Unit
        override fun track(data: TrackingEvent) = Unit
    }

    @Test
    fun theSwitchStartsOnAndTurningItOffStopsThePaperFromAskingBeforeALargeDownload() {
        val viewModel = LargeFileDownloadingPreferencesViewModel(
            IsSwitchOnForLargeFilesDownloadUseCase(consent), SetUserConsentForLargeFileDownloadUseCase(consent),
            LargeFileDownloadPreferencesMapper(DpgBrand.Trouw),
            TrackingManager(
                PushTracker(analytics), CnvTracker(analytics), LorroviaTracker(context),
                ScreenViewTracker(analytics), PdfTracker(analytics), FeedTracker(analytics),
            ),
        )
        // Compares against what the mapper gives for an enabled switch; the view model must reach
        // it from storage before anything is written.
        waitUntil { viewModel.viewData.value == LargeFileDownloadPreferencesMapper(DpgBrand.Trouw)(true) }

        // Turns the switch off; the view data must then report it as disabled.
        viewModel.warnUser(false)

        waitUntil { !viewModel.viewData.value.isEnabled }
        // The store is one per process and runs a write's change on the main looper: a write after it finishes only
        // once the switch's own write is done.
        val written = CoroutineScope(Dispatchers.IO).async { UserPreferencesDataSourceImpl(context).setBoolean("settled", true) }
        waitUntil { written.isCompleted }
        // runBlocking because the use case suspends; false means the paper starts a large download
        // without asking.
        assertFalse(runBlocking { ShouldAskUserConsentForLargeFileDownloadUseCase(consent)() })
    }

    private fun waitUntil(condition: () -> Boolean) {
        // 200 rounds of 25 ms each give up after about 5 seconds of sleep.
        repeat(200) {
            // Runs queued main-looper work first, so changes posted there are applied before the
            // condition is checked.
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        // Reached only when the condition never held within the 200 rounds.
        throw AssertionError("timed out")
    }
}
