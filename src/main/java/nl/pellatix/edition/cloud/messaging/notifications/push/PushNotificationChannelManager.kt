package nl.pellatix.edition.cloud.messaging.notifications.push

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_HIGH
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.fullName
import org.jetbrains.annotations.VisibleForTesting
import javax.inject.Inject

class PushNotificationChannelManager @Inject constructor(
    private val dpgBrand: DpgBrand,
    private val notificationManager: NotificationManagerCompat
) {


    /**
     * Uses the brand's full name as the user-visible channel name.
     */
    fun ensureMainChannel() {
        ensureChannel(NOTIFICATION_CHANNEL_ID, dpgBrand.fullName())
    }

    /**
     * in case you want push notifications on a seperate channel
     */
    fun ensureChannel(channelId: String, name: String) {
        // Channels exist only from API 26, so older devices skip creation and post without a
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels only exist on api 26+
            createChannelIfNeeded(channelId, name)
        }
    }

    @SuppressLint
    @VisibleForTesting
    fun createChannelIfNeeded(channelId: String, name: String) {
        // Creating a channel with an existing id is harmless: the system keeps the user's changed
        // settings, so this can run on every start.
        val channel = NotificationChannel(channelId, name, IMPORTANCE_HIGH)
        channel.enableLights(true)
        // Lights and a badge are enabled but vibration is off for this channel.
        channel.enableVibration(false)
        channel.setShowBadge(true)

        notificationManager.createNotificationChannel(channel)
    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "NOTIFICATION_CHANNEL_ID"
    }
}
