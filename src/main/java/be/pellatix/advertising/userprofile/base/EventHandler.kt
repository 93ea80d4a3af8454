package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.UserProfileEvent

/**
 * Handles one kind of user profile event.
 */
interface EventHandler<in T : UserProfileEvent> {
    fun handleEvent(event: T)
}
