package nl.pellatix.edition.cloud.messaging.notifications.tracking

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.q42.tolbaaken.Tolbaaken
import nl.pellatix.common.ui.SimpleOnActivityCreatedCallback
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel.PushEventData
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PushNotificationTrackerHelper @Inject constructor(
    private val application: Application,
    private val tracker: TrackingManager
) {

    fun installAutoTrackingListener(app: Application) {
        Tolbaaken.d { "installAutoTrackingListener" }
        // Every created activity has its launch intent checked, so opening from a notification is
        // tracked without each activity doing it.
        app.registerActivityLifecycleCallbacks(object : SimpleOnActivityCreatedCallback() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Also runs on recreation, so a restored activity whose intent still carries push
                // data may report the open again.
                trackNotificationOpenedFromIntent(activity.intent)
            }
        })
    }

    fun trackNotificationShown(notification: PushEventData) {
        tracker.push.newPushShowEvent(
            notification.title,
            notification.message,
            notification.tags,
            notification.resNotificationId,
            notification.recoPushId
        )
    }

    private fun trackNotificationOpened(notification: PushEventData) {
        tracker.push.newPushOpenEvent(
            notification.title,
            notification.message,
            notification.tags,
            notification.resNotificationId,
            notification.recoPushId
        )
    }

    /**
     * Tracks a push open when the intent carries push event data
     */
    fun trackNotificationOpenedFromIntent(intent: Intent) {
        getNotificationFromIntent(intent)?.let { trackNotificationOpened(it) }
    }

    private fun getNotificationFromIntent(intent: Intent?): PushEventData? {
        // Sets the class loader so the PushEventData parcelable can be unmarshalled from the
        // extras.
        intent?.setExtrasClassLoader(PushEventData::class.java.classLoader)
        // API 33 adds the type-safe getParcelableExtra; older versions need the deprecated
        // overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Returns null when the intent has no "push_event_data" extra, so ordinary launches
            // are not tracked.
            intent?.getParcelableExtra("push_event_data", PushEventData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<PushEventData>("push_event_data")
        }
    }
}
