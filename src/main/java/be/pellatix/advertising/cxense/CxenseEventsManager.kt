package be.pellatix.advertising.cxense

import be.pellatix.advertising.cxense.eventhandlers.CxenseLinkUserEventHandler
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.EventsManager
import be.pellatix.advertising.userprofile.base.model.UserProfileEvent

/**
 * Sends the events Cxense handles, while the user has consent: linking external user ids to the
 * Cxense id. Other events have no Cxense handler.
 */
internal class CxenseEventsManager(
    cxenseSdk: io.piano.android.cxense.CxenseSdk,
    private val consentReader: ConsentReader,
    private val linkUserEventHandler: CxenseLinkUserEventHandler = CxenseLinkUserEventHandler(cxenseSdk),
) : EventsManager {
    override fun sendEvent(event: UserProfileEvent) {
        if (!consentReader.hasConsent) return
        when (event) {
            is UserProfileEvent.LinkUsers -> linkUserEventHandler.handleEvent(event)
            is UserProfileEvent.PageView, is UserProfileEvent.Performance -> Unit
        }
    }
}
