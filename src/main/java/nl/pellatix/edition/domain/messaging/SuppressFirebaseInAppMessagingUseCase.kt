package nl.pellatix.edition.domain.messaging

import com.google.firebase.inappmessaging.FirebaseInAppMessaging

import javax.inject.Inject

/**
 * A use case to suppress or unsuppress Firebase In App Messaging.
 */
class SuppressFirebaseInAppMessagingUseCase @Inject constructor() {

    /**
     * When set to true, in-app messages are suppressed; false lets them show again.
     */
    operator fun invoke(suppress: Boolean) {
        // The setting lives on the shared Firebase instance, so it affects every caller until
        // changed again.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(suppress)
    }
}
