package nl.pellatix.edition.cloud.messaging.notifications.tracking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.pellatix.edition.cloud.messaging.domain.repository.PushPermissionsRepository
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils.AnalyticsUtils
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.foundation.coroutines.AppScope
import javax.inject.Inject

class FirebasePushTokenTracker @Inject constructor(
    private val analyticsDispatcher: AnalyticsDispatcher,
    private val pushTokenRepository: PushTokenRepository,
    private val pushPermissionsRepository: PushPermissionsRepository,
    @AppScope private val appScope: CoroutineScope
) {
    /**
     * Runs on the app scope, so tracking is not cancelled with the caller's lifecycle.
     */
    fun trackUserDataToken() {
        appScope.launch {
            // Takes only the current permission value; later changes are not tracked by this call.
            val hasPushNotificationsPermission = pushPermissionsRepository.hasPushNotificationsPermission.first()
            analyticsDispatcher.track(
                FirebaseTrackingEvent(
                    "event" to "user_data",
                    "allow_notifications" to hasPushNotificationsPermission
                ).appendOrOverride(
                    AnalyticsUtils.sliceValue(
                        "push_token",
                        pushTokenRepository.getPushToken() ?: "not assigned"
                    )
                )
            )
        }
    }
}
