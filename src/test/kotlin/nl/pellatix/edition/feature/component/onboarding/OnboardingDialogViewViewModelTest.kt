/*
 * Drives OnboardingDialogViewViewModel through its real repository, local source and mappers, all
 * backed by the default shared preferences of the Robolectric application. Because of that, a
 * shown-flag written by one view model is what a later view model reads. After each fetch or mark
 * call, the tests run the main looper to idle before reading onboardingDialogState. Tracking goes
 * through a real TrackingManager. Every tracker except LorroviaTracker reports into one in-memory
 * AnalyticsDispatcher, so the test can count the events that reach it.
 */
package nl.pellatix.edition.feature.component.onboarding

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import nl.pellatix.common.storage.SharedPreferencesModule
import nl.pellatix.edition.domaindata.onboarding.dialog.data.converters.OnboardingDialogItemDtoMapper
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.local.OnboardingDialogLocalSourceImpl
import nl.pellatix.edition.domaindata.onboarding.dialog.data.repository.OnboardingDialogRepositoryImpl
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogFeatureType
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.usecase.GetOnboardingDialogItemsUseCase
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.usecase.MarkOnboardingFeatureAsShownUseCase
import nl.pellatix.edition.feature.component.onboarding.dialog.OnboardingDialogViewState
import nl.pellatix.edition.feature.component.onboarding.dialog.OnboardingDialogViewViewModel
import nl.pellatix.edition.feature.component.onboarding.dialog.R
import nl.pellatix.edition.feature.component.onboarding.dialog.converter.OnboardingDialogViewDataMapper
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.CnvTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.FeedTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PdfTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PushTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewTracker
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.ui.di.DpgBrandModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingDialogViewViewModelTest {
    /**
     * This is the Robolectric application context. Its default preferences persist between
     * viewModel() calls within one test.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Collects every TrackingEvent that any of the analytics-backed trackers sends, in the order
     * they arrive.
     */
    private val tracked = mutableListOf<TrackingEvent>()
    private val analytics = object : AnalyticsDispatcher {
        override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) = Unit
        // Only track is recorded; consent updates are ignored because no test checks them.
        override fun track(data: TrackingEvent) { tracked += data }
    }

    // As the app joins it: the repository over the default preferences, one view model per dialog.
    private fun viewModel(): OnboardingDialogViewViewModel {
        // Every call builds a fresh repository, but all of them read and write the same default
        // preferences. That is what lets the second view model see the first one's mark.
        val repository = OnboardingDialogRepositoryImpl(
            OnboardingDialogLocalSourceImpl(SharedPreferencesModule.provideDefaultSharedPreferences(context)),
            OnboardingDialogItemDtoMapper(),
        )
        // DpgBrandModule supplies the brand the same way the app's dependency module does.
        return OnboardingDialogViewViewModel(
            DpgBrandModule().providesDpgBrand(), GetOnboardingDialogItemsUseCase(repository), MarkOnboardingFeatureAsShownUseCase(repository),
            OnboardingDialogViewDataMapper(),
            TrackingManager(
                PushTracker(analytics), CnvTracker(analytics), LorroviaTracker(context),
                ScreenViewTracker(analytics), PdfTracker(analytics), FeedTracker(analytics),
            ),
        )
    }

    @Test
    fun theEditionOnboardingShowsItsPagesOnceAndNotAfterItIsClosed() {
        val first = viewModel()
        first.fetchOnboardingDialogScreensForFeature(OnboardingDialogFeatureType.Edition)
        // Without draining the main looper, the state would not yet have left its initial value
        // and the cast to Shown would fail.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = first.onboardingDialogState.value as OnboardingDialogViewState.Shown
        // The Edition feature has six onboarding pages, which the second test indexes as 0 to 5.
        assertEquals(6, shown.items.size)

        first.trackOnboardingItem(shown.items.first())
        // One trackOnboardingItem call results in exactly one event at the dispatcher.
        assertEquals(1, tracked.size)

        // Marking the feature as shown both stores the flag and moves this view model's own state
        // to Hidden.
        first.markOnboardingAsShown(OnboardingDialogFeatureType.Edition)
        shadowOf(Looper.getMainLooper()).idle()
        // Hidden is the closed state of a dialog that was shown. Empty, checked at the end of this
        // test, is what a fresh view model reports when nothing is left to show.
        assertEquals(OnboardingDialogViewState.Hidden, first.onboardingDialogState.value)

        // The next screen that asks for the edition onboarding gets nothing to show.
        val next = viewModel()
        next.fetchOnboardingDialogScreensForFeature(OnboardingDialogFeatureType.Edition)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(OnboardingDialogViewState.Empty, next.onboardingDialogState.value)
    }

    @Test
    fun eachEditionOnboardingPageShowsTheHintItsTrackedTitleNames() {
        val vm = viewModel()
        vm.fetchOnboardingDialogScreensForFeature(OnboardingDialogFeatureType.Edition)
        shadowOf(Looper.getMainLooper()).idle()
        val items = (vm.onboardingDialogState.value as OnboardingDialogViewState.Shown).items

        // Index 3 is the fourth page. Its tracked screen title and its displayed title resource
        // have to describe the same hint.
        assertEquals("Page 4: swipe to bottom navigation", items[3].trackingInfo?.screenTitle)
        assertEquals(ResourceString(R.string.Paper_onboarding_swipeToQuickNavigation_title), items[3].title)
        assertEquals("Page 6: swipe between articles", items[5].trackingInfo?.screenTitle)
        assertEquals(ResourceString(R.string.Paper_onboarding_articlePager_title), items[5].title)
    }
}
