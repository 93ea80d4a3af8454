/*
 * Fans each user profile event out to every configured service's manager, in list order. With an
 * empty list, events are dropped.
 */
package be.pellatix.advertising.userprofile

import be.pellatix.advertising.userprofile.base.model.UserProfileEvent
import be.pellatix.advertising.userprofile.base.EventsManager as BaseEventsManager

/**
 * Sends every event to each configured service.
 */
internal class EventsManager(
    private val eventsManagers: List<BaseEventsManager>
) : BaseEventsManager {
    override fun sendEvent(event: UserProfileEvent) {
        eventsManagers.forEach { it.sendEvent(event) }
    }
}
