package nl.pellatix.edition.cloud.messaging.domain.repository

import nl.pellatix.common.observer.Observable
import nl.pellatix.edition.cloud.messaging.domain.model.MobileEditionPublishedInfo

interface MobileEditionPublishRepository : Observable {

    /**
     * Passing null clears the stored publish info.
     */
    fun setLastEditionPublishInfo(mobileEditionPublishedInfo: MobileEditionPublishedInfo?)
}
