package nl.pellatix.edition.push.repository

import androidx.core.app.NotificationManagerCompat

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.pellatix.edition.cloud.messaging.domain.repository.PushPermissionsRepository

@Singleton
class PushPermissionsRepositoryImpl @Inject constructor(
    private val notificationManager: NotificationManagerCompat
) : PushPermissionsRepository {

    /**
     * Starts false until the init block reads the real value, so nothing sees an unset state.
     */
    private val _arePushNotificationsAllowed = MutableStateFlow(false)

    override val hasPushNotificationsPermission: StateFlow<Boolean> = _arePushNotificationsAllowed.asStateFlow()

    init {
        updatePushPermission()
    }

    /**
     * Not reactive to system settings changes; call this again, for example on resume, to refresh
     * the flow.
     */
    override fun updatePushPermission() {
        _arePushNotificationsAllowed.value = notificationManager.areNotificationsEnabled()
    }
}
