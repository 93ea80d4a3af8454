package nl.pellatix.edition.cloud.messaging.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.q42.tolbaaken.logWarn
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.cloud.messaging.notifications.CloudMessagesDispatcher

/**
 * Hilt injects the lateinit dependencies below before any callback runs, so both are set by the
 * time a message or token arrives.
 */
@AndroidEntryPoint(com.google.firebase.messaging.FirebaseMessagingService::class)
open class CloudMessagingService : Hilt_CloudMessagingService() {

    @Inject
    open lateinit var notificationDispatcher: CloudMessagesDispatcher

    @Inject
    open lateinit var pushTokenRepository: PushTokenRepository

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        logWarn { "On Firebase Message received: ${remoteMessage.data}" }
        debugToastMessage(remoteMessage.data.toString())
        notificationDispatcher.dispatch(remoteMessage)
    }

    /**
     * Called when the Firebase token rotates; the new token is stored so later pushes still reach
     * this device.
     */
    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        logWarn { "New Push token: $refreshedToken" }
        pushTokenRepository.setPushToken(refreshedToken)
    }

    // Intentionally does nothing.
    private fun debugToastMessage(message: String) {}
}
