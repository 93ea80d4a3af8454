package nl.pellatix.edition.cloud.messaging.notifications.push

import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel.PushEventData

/**
 * Shows or otherwise handles a push event that the mapper classified as PushEventData.
 */
interface PushNotificationDispatcher {
    fun dispatch(notification: PushEventData)
}
