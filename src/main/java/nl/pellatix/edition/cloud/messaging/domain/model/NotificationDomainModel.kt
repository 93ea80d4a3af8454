package nl.pellatix.edition.cloud.messaging.domain.model

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Sealed so a when over notifications must handle every subtype; each subtype is parcelable itself
 * so it can be passed through a Bundle or Intent.
 */
@Keep
sealed class NotificationDomainModel(open val notificationDestination: NotificationDestinationDomainModel) : Parcelable {

    /**
     * The lint suppression is needed because the Parcelize plugin generates the CREATOR that lint
     * cannot see.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class EditionPublished(
            val editionId: String,
            val title: String,
            val message: String,
            val url: String
    ) : NotificationDomainModel(NotificationDestinationDomainModel.None)

    /**
     * The message is private, so outside code can tell this case apart but not read its text.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class InvalidNotification(
            private val message: String
    ) : NotificationDomainModel(NotificationDestinationDomainModel.None)

    /**
     * Only this subtype carries a real destination; the other two always use None.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class PushEventData(
        private val id: String,
        val title: String,
        val message: String,
        val sentTime: Long,
        val imageUrl: String,
        val tags: String,
        val resNotificationId: String,
        val recoPushId: String,
        override val notificationDestination: NotificationDestinationDomainModel
    ) : NotificationDomainModel(notificationDestination)

}
