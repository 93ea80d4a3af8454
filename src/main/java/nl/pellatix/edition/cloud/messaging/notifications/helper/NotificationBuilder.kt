package nl.pellatix.edition.cloud.messaging.notifications.helper

import android.app.Notification
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel.PushEventData

/**
 * Turns push event data into a platform Notification ready to post.
 */
interface NotificationBuilder {
    fun buildNotification(notification: PushEventData): Notification
}
