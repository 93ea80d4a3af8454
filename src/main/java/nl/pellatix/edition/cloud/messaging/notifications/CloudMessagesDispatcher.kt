package nl.pellatix.edition.cloud.messaging.notifications

import com.google.firebase.messaging.RemoteMessage
import com.q42.tolbaaken.Tolbaaken
import nl.pellatix.edition.cloud.messaging.domain.model.MobileEditionPublishedInfo
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel.EditionPublished
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel.InvalidNotification
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel.PushEventData
import nl.pellatix.edition.cloud.messaging.domain.repository.MobileEditionPublishRepository
import nl.pellatix.edition.cloud.messaging.mapper.NotificationModelMapper
import nl.pellatix.edition.cloud.messaging.notifications.push.PushNotificationDispatcher
import javax.inject.Inject

/**
 * Routes incoming FCM messages by the domain type the mapper assigns; nothing here shows a
 * notification directly.
 */
class CloudMessagesDispatcher @Inject constructor(
    private val mapper: NotificationModelMapper,
    private val mobileEditionPublishRepository: MobileEditionPublishRepository,
    private val pushNotificationDispatcher: PushNotificationDispatcher
) {

    fun dispatch(remoteMessage: RemoteMessage) {
        val notification = mapper.map(remoteMessage)
        // The when is exhaustive over the three mapped types, so a new NotificationDomainModel
        // subtype must get a branch here.
        when (notification) {
            is InvalidNotification -> Tolbaaken.w { "Invalid RemoteMessage: ${remoteMessage.data}" }
            is PushEventData -> pushNotificationDispatcher.dispatch(notification)
            is EditionPublished -> dispatchEomPublished(notification)
        }
    }

    /**
     * An edition-published message produces no visible notification; it only records the latest
     * edition info in the repository.
     */
    private fun dispatchEomPublished(notification: EditionPublished) {
        val editionId = notification.editionId
        val issueTitle = notification.title
        val caption = notification.message
        val imgUrl = notification.url

        // The constructor order is id, title, image url, caption, which differs from the order the
        // fields are read above.
        mobileEditionPublishRepository.setLastEditionPublishInfo(
            MobileEditionPublishedInfo(editionId, issueTitle, imgUrl, caption)
        )
    }
}
