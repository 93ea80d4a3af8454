package nl.pellatix.edition.cloud.messaging.mapper

import android.net.Uri
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import nl.pellatix.common.network.isValidWebUrl
import nl.pellatix.common.utils.Mapper
import nl.pellatix.edition.cloud.messaging.data.model.RemoteCloudMessageDto
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDestinationDomainModel
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel
import nl.pellatix.edition.navigation.DeeplinkDestinationConverter
import nl.pellatix.edition.navigation.model.Deeplink

/**
 * Maps an incoming push message to a domain notification, and returns InvalidNotification instead
 * of null when nothing matches.
 */
class NotificationModelMapper @Inject constructor(
  private val deeplinkDestinationConverter: DeeplinkDestinationConverter,
) : Mapper<RemoteMessage, NotificationDomainModel> {
  override fun map(item: RemoteMessage): NotificationDomainModel {
    return parseRemoteMessageToNotificationModel(item.mapToRemoteCloudMessageDto())
  }

  private fun parseRemoteMessageToNotificationModel(
    messageDto: RemoteCloudMessageDto
  ): NotificationDomainModel =
    with(messageDto) {
      val url = getUrl()
      // The authority checks come before isValidWebUrl, so custom-scheme targets are claimed first
      // and only leftover URLs are treated as plain web links.
      when {
        NotificationTarget.isEomPublish(url) -> {
          // Unlike the other branches, this builds an EditionPublished directly rather than going
          // through mapToPushEventData.
          parseEomPublished(messageDto)
        }
        NotificationTarget.isEomEditorial(url) -> {
          mapToPushEventData(messageDto, parseEomEditorial(url))
        }
        NotificationTarget.isArticleUrl(url) -> {
          mapToPushEventData(messageDto, parseOpenArticleNotification(url))
        }
        url.isValidWebUrl() -> {
          mapToPushEventData(messageDto, parseUrlNotification(url))
        }
        else -> null
      }
    }
      ?: NotificationDomainModel.InvalidNotification(messageDto.toString())

  /**
   * A URL the deeplink converter recognises opens in-app. Only Deeplink.Undefined falls back to
   * opening the raw URL.
   */
  private fun parseUrlNotification(url: String): NotificationDestinationDomainModel {
    val deeplink = lazy { deeplinkDestinationConverter.toDeeplink(Uri.parse(url)) }
    return if (deeplink.value is Deeplink.Undefined) {
      parseUrl(url)
    } else {
      NotificationDestinationDomainModel.OpenDeeplink(deeplink.value)
    }
  }
}
