package nl.pellatix.edition.domain.push.helper

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel
import nl.pellatix.edition.cloud.messaging.notifications.helper.NotificationBuilder
import nl.pellatix.edition.ui.main.MainActivity

/**
 * Builds the Android notification for a push event; the channel id passed to the builder is a
 * fixed literal.
 */
class NotificationBuilderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : NotificationBuilder {

    override fun buildNotification(notification: NotificationDomainModel.PushEventData): Notification {
        val pendingIntent = buildPendingIntent(notification)

        return NotificationCompat
            .Builder(context, "NOTIFICATION_CHANNEL_ID")
            .setupBasicNotification(
                pendingIntent,
                notification.title,
                notification.message,
                notification.imageUrl,
                context
            )
            .build()
    }

    @Suppress("MagicNumber")
    private fun buildPendingIntent(notification: NotificationDomainModel.PushEventData): PendingIntent {
        val mainActivityIntent =
            MainActivity.createPushIntent(
                context,
                notification
            )

        // The request code is the event's hashCode, so distinct events keep distinct
        // PendingIntents while equal events share one; FLAG_UPDATE_CURRENT then refreshes its
        // extras.
        return PendingIntent.getActivity(
            context,
            notification.hashCode(),
            mainActivityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
