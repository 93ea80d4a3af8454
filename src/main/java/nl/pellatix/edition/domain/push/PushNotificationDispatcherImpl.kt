package nl.pellatix.edition.domain.push

import android.annotation.SuppressLint
import android.app.Notification
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel
import nl.pellatix.edition.cloud.messaging.notifications.helper.NotificationBuilder
import nl.pellatix.edition.cloud.messaging.notifications.push.PushNotificationChannelManager
import nl.pellatix.edition.cloud.messaging.notifications.push.PushNotificationDispatcher
import nl.pellatix.edition.cloud.messaging.notifications.tracking.PushNotificationTrackerHelper

class PushNotificationDispatcherImpl @Inject constructor(
    private val pushNotificationChannelManager: PushNotificationChannelManager,
    private val notificationManager: NotificationManagerCompat,
    private val pushNotificationTrackerHelper: PushNotificationTrackerHelper,
    private val notificationBuilder: NotificationBuilder,
) : PushNotificationDispatcher {
    /**
     * The main channel is ensured before building, so the notification is never posted to a
     * channel that does not exist yet.
     */
    override fun dispatch(notification: NotificationDomainModel.PushEventData) {
        pushNotificationChannelManager.ensureMainChannel()
        val androidNotification = notificationBuilder.buildNotification(notification)
        dispatchAndroidNotification(notification, androidNotification)
    }

    /**
     * Posting needs the notification permission on newer Android; the lint check is suppressed,
     * not satisfied.
     */
    @SuppressLint("MissingPermission")
    private fun dispatchAndroidNotification(
        notification: NotificationDomainModel.PushEventData,
        androidNotification: Notification,
    ) {
        // The id is sentTime truncated to Int, so two pushes with the same truncated time replace
        // each other instead of stacking.
        notificationManager.notify(notification.sentTime.toInt(), androidNotification)
        // Tracking runs only after notify returns, so a throwing notify records no shown event.
        pushNotificationTrackerHelper.trackNotificationShown(notification)
    }
}
