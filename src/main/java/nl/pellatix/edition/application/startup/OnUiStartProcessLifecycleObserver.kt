package nl.pellatix.edition.application.startup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.pellatix.edition.bookmark.data.BookmarkController
import nl.pellatix.edition.cloud.messaging.notifications.tracking.FirebasePushTokenTracker
import nl.pellatix.edition.foundation.coroutines.AppScope
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.domain.usecase.SyncPushCategoriesUseCase
import nl.pellatix.edition.push.domain.usecase.UpdatePushNotificationPermissionsUseCase
import nl.pellatix.edition.repositories.push.OnboardingRepository
import org.jetbrains.annotations.VisibleForTesting

/**
 * Observer for process-level resume events that runs one-time startup work on the first resume and
 * refreshes push permissions on every resume.
 */
class OnUiStartProcessLifecycleObserver @Inject constructor(
    private val updatePushNotificationPermissionsUseCase: UpdatePushNotificationPermissionsUseCase,
    private val syncPushCategoriesUseCase: SyncPushCategoriesUseCase,
    private val onboardingRepository: OnboardingRepository,
    private val bookmarkController: BookmarkController,
    private val firebasePushTokenTracker: FirebasePushTokenTracker,
    @AppScope private val appScope: CoroutineScope,
) : DefaultLifecycleObserver {

    @VisibleForTesting
    val didFireFirstResume = AtomicBoolean(false)

    override fun onResume(owner: LifecycleOwner) {
        onlyOnceOnResume()
        // Runs on every resume, after the one-time work, so permission changes made outside the
        // app are picked up.
        updatePushNotificationPermissionsUseCase()
    }

    private fun onlyOnceOnResume() {
        // getAndSet flips the flag atomically, so the block runs at most once per instance even if
        // onResume races; later resumes skip it.
        if (!didFireFirstResume.getAndSet(true)) {
            startPushCategorySynchronization()
            bookmarkController.onAppInitialize()
            firebasePushTokenTracker.trackUserDataToken()
        }
    }

    private fun startPushCategorySynchronization() {
        // The initial sync only launches when the process is already resumed; the onboarding
        // observer below is registered either way.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            appScope.launch { syncPushCategoriesUseCase(getPushSettingsLocation()) }
        }

        // Re-sync whenever the onboarding state changes
        onboardingRepository.addObserver {
            // This re-sync passes no location, unlike the initial sync above.
            appScope.launch { syncPushCategoriesUseCase() }
        }
    }

    /**
     * Settings once onboarding has been shown, OnBoarding before that.
     */
    private fun getPushSettingsLocation(): PushSettingsLocation =
        if (onboardingRepository.isOnboardingShown()) {
            PushSettingsLocation.Settings
        } else {
            PushSettingsLocation.OnBoarding
        }
}
