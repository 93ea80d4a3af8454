package nl.pellatix.edition.cloud.messaging.data.repository

import javax.inject.Inject
import nl.pellatix.common.observer.Observable
import nl.pellatix.common.observer.ObservableBase
import nl.pellatix.edition.cloud.messaging.domain.model.MobileEditionPublishedInfo
import nl.pellatix.edition.cloud.messaging.domain.repository.MobileEditionPublishRepository

/**
 * Observer bookkeeping is delegated to a fresh ObservableBase per instance, so each repository has
 * its own observer list.
 */
class MobileEditionPublishRepositoryImpl @Inject constructor() : MobileEditionPublishRepository, Observable by ObservableBase() {

    private var lastEditionPublishInfo: MobileEditionPublishedInfo? = null

    override fun setLastEditionPublishInfo(value: MobileEditionPublishedInfo?) {
        // Uses data-class style equality, so setting an equal value or null twice notifies nobody;
        // observers hear only real changes.
        if (lastEditionPublishInfo != value) {
            lastEditionPublishInfo = value
            notifyObservers()
        }
    }
}
