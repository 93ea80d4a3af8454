package be.pellatix.advertising.cxense.eventhandlers

import be.pellatix.advertising.cxense.models.CxenseUserIdentifier
import be.pellatix.advertising.userprofile.base.EventHandler
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.model.UserProfileEvent
import io.piano.android.cxense.CxenseSdk
import io.piano.android.cxense.LoadCallback
import io.piano.android.cxense.model.UserIdentity

/**
 * EventHandler for the LinkUser event, which handles linking of any external user ids to the
 * Cxense Persistent Id.
 */
class CxenseLinkUserEventHandler(private val cxenseSdk: CxenseSdk, private val logger: Logger = Logger)
    : EventHandler<UserProfileEvent.LinkUsers> {

    override fun handleEvent(event: UserProfileEvent.LinkUsers) {

        // Without a Cxense persistent id there is nothing to link to, so the whole event is
        // dropped.
        val persistentId = cxenseSdk.getDefaultUserId() ?: return

        // The "method" entry is metadata rather than an id, and empty values are skipped so no
        // blank identity is sent.
        event.parameters
                .filterKeys { it != "method" }
                .filter { (_, value) -> value.isNotEmpty() }
                .map { (key, value) -> CxenseUserIdentifier.asUserIdentity(value, key) }
                .forEach { userId ->
                    logger.d("Linking with external user id: $userId")
                    // Each id is linked in its own asynchronous call; a failure for one is only
                    // logged and does not stop the others.
                    cxenseSdk.addUserExternalLink(persistentId, userId, object : LoadCallback<UserIdentity> {
                        override fun onSuccess(data: UserIdentity) {
                            logger.d("User linked successfully")
                        }

                        override fun onError(throwable: Throwable) {
                            logger.e("Unable to link user: ${throwable.message}", throwable)
                        }
                    })
                }
    }
}
