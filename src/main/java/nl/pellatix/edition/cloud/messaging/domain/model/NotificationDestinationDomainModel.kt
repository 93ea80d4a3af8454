package nl.pellatix.edition.cloud.messaging.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

import nl.pellatix.edition.navigation.model.Deeplink

/**
 * Both Serializable and Parcelable, so a destination can be stored as text or passed through
 * Android bundles; every subtype must support both.
 */
@Serializable
sealed class NotificationDestinationDomainModel : Parcelable {

    @Parcelize
    data class Article(val articleId: String, val articleUrl: String) : NotificationDestinationDomainModel()

    /**
     * Destination for a notification that opens nothing specific; being an object, all None values
     * are equal.
     */
    @Parcelize
    data object None : NotificationDestinationDomainModel()

    @Parcelize
    data class Url(val url: String) : NotificationDestinationDomainModel()

    @Parcelize
    data class EomEditorial(val editionId: String, val url: String) : NotificationDestinationDomainModel()

    /**
     * Deeplink must itself be Parcelable and Serializable for this subtype to compile.
     */
    @Parcelize
    data class OpenDeeplink(val deeplink: Deeplink) : NotificationDestinationDomainModel()
}
