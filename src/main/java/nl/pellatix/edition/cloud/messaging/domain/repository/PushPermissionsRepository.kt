package nl.pellatix.edition.cloud.messaging.domain.repository

import kotlinx.coroutines.flow.StateFlow

interface PushPermissionsRepository {
    /**
     * Exposed as a StateFlow so collectors get the current value at once and every later change.
     */
    val hasPushNotificationsPermission: StateFlow<Boolean>

    fun updatePushPermission()
}
