package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.UserProfileEvent

/**
 * Sends user profile events to a service.
 */
interface EventsManager {
    fun sendEvent(event: UserProfileEvent)
}
