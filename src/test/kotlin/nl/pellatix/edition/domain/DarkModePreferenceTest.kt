/*
 * Runs the dark mode settings view model on the real repository and use cases from the injection
 * modules, storing the choice in the default shared preferences. Each call to screen() builds a
 * fresh view model, so a value read from a new one shows that the choice was stored and read back
 * rather than held in memory. Saving applies the mode to AppCompatDelegate and tracks one event
 * per save, which the tests read from the tracked list.
 */
package nl.pellatix.edition.domain

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import nl.pellatix.common.storage.SharedPreferencesModule
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.CnvTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.FeedTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PdfTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PushTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewTracker
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.injection.RepositoryModule
import nl.pellatix.edition.injection.UseCaseModule
import nl.pellatix.edition.viewmodel.darkmodesettings.DarkModeSettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DarkModePreferenceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Every event passed to track, in order.
     */
    private val tracked = mutableListOf<TrackingEvent>()
    private val analytics = object : AnalyticsDispatcher {
        override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) = Unit
        override fun track(data: TrackingEvent) {
            tracked += data
        }
    }
    /**
     * One repository for all view models in a test, so they share the stored value.
     */
    private val repository = RepositoryModule.provideDarkmodePreferenceRepository(
        SharedPreferencesModule.provideDefaultSharedPreferences(context),
    )

    private fun screen() = DarkModeSettingsViewModel(
        UseCaseModule.provideSaveDarkmodePreferenceUseCase(repository, analytics),
        UseCaseModule.provideGetDarkmodePreferenceUseCase(repository),
        TrackingManager(
            PushTracker(analytics), CnvTracker(analytics), LorroviaTracker(context),
            ScreenViewTracker(analytics), PdfTracker(analytics), FeedTracker(analytics),
        ),
    )

    @Test
    fun aChosenModeIsAppliedStoredAndReadBackByTheNextScreen() {
        // Nothing chosen yet: the app follows the system.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, screen().darkModePreference.value)

        // Saved through a view model that is then thrown away.
        screen().savePreference(AppCompatDelegate.MODE_NIGHT_YES)

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, screen().darkModePreference.value)
        // dataMap gives the event's data: the event name and the chosen mode as a word.
        assertEquals(
            mapOf("event" to "dark_mode_setting", "dark_mode_value" to "on"),
            (tracked.single() as FirebaseTrackingEvent).dataMap(),
        )
    }

    @Test
    fun eachModeIsReportedByItsName() {
        // Two saves in a row: each tracks one event, and the last one is what stays stored.
        listOf(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM).forEach { screen().savePreference(it) }

        // MODE_NIGHT_NO is reported as "off" and MODE_NIGHT_FOLLOW_SYSTEM as "auto".
        assertEquals(listOf("off", "auto"), tracked.map { (it as FirebaseTrackingEvent).dataMap()["dark_mode_value"] })
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, screen().darkModePreference.value)
    }
}
