@file:JvmName("NotificationModelMapperKt")

package nl.pellatix.edition.cloud.messaging.mapper

import android.net.Uri
import com.google.firebase.messaging.RemoteMessage
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import nl.pellatix.common.network.getQueryParams
import nl.pellatix.edition.cloud.messaging.data.model.RemoteCloudMessageDto
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDestinationDomainModel
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel

/**
 * Takes its fields from the eventUrl query, or from url when eventUrl is null. If any of id, url,
 * message or title is missing, it returns null.
 */
internal fun parseEomPublished(messageDto: RemoteCloudMessageDto): NotificationDomainModel.EditionPublished? {
  return (messageDto.eventUrl ?: messageDto.url).getQueryParams().run {
    val id = this["id"]
    val url = this["url"]
    val message = this["message"]
    val title = this["title"]
    if (id != null && url != null && message != null && title != null) {
      NotificationDomainModel.EditionPublished(id, title, message, url)
    } else {
      null
    }
  }
}

internal fun parseUrl(url: String) = NotificationDestinationDomainModel.Url(url)

/**
 * Missing data keys become empty strings, except url and eventUrl, which stay null so that getUrl
 * falls through to the next target. "silent" is true only for the text "true" in any case.
 * sentTime is copied unchanged.
 */
fun RemoteMessage.mapToRemoteCloudMessageDto(): RemoteCloudMessageDto = RemoteCloudMessageDto(
  message = data["message"].orEmpty(),
  title = data["title"].orEmpty(),
  silent = data["silent"].toBoolean(),
  dl = data["dl"].orEmpty(),
  url = data["url"],
  imageUrl = data["imgr"].orEmpty(),
  videoUrl = data["vidr"].orEmpty(),
  tags = data["tags"].orEmpty(),
  type = data["type"].orEmpty(),
  eventUrl = data["eventUrl"],
  epochSentTime = sentTime,
)

/**
 * The first non-null of eventUrl, url and dl wins.
 */
fun RemoteCloudMessageDto.getUrl(): String = eventUrl ?: url ?: dl

/**
 * A null receiver gives an empty map rather than failing.
 */
fun String?.getQueryParams(): Map<String, String> = this?.let { Uri.parse(it) }?.getQueryParams() ?: emptyMap()

internal fun parseOpenArticleNotification(url: String): NotificationDestinationDomainModel.Article? {
  val id = NotificationTarget.targetId(url)
  return if (id == null) {
    null
  } else {
    NotificationDestinationDomainModel.Article(id, url)
  }
}

/**
 * Both parts come from the same URL. id is a query parameter, and editionUrl comes from targetId,
 * which also requires type=eom-editorial-published. Either one missing gives null.
 */
internal fun parseEomEditorial(eventUrl: String): NotificationDestinationDomainModel.EomEditorial? {
  val id = eventUrl.getQueryParams()["id"]
  val editionUrl = NotificationTarget.targetId(eventUrl)

  return if (id != null && editionUrl != null) {
    NotificationDestinationDomainModel.EomEditorial(
      editionId = id,
      url = editionUrl,
    )
  } else {
    null
  }
}

fun mapToPushEventData(
  messageDto: RemoteCloudMessageDto,
  type: NotificationDestinationDomainModel?,
): NotificationDomainModel? {
  // A null destination makes the whole result null, and the caller then reports
  // InvalidNotification.
  return type?.let {
    // Tags are parsed only once a destination exists. An empty tags string gives no tags; any other
    // tags string that is not a JSON object of primitives throws here.
    val tags = if (messageDto.tags.isEmpty()) emptyMap() else parseToMap(messageDto.tags)

    NotificationDomainModel.PushEventData(
      id = messageDto.eventUrl.orEmpty(),
      title = messageDto.title,
      message = messageDto.message,
      sentTime = messageDto.epochSentTime,
      imageUrl = messageDto.imageUrl.orEmpty(),
      tags = messageDto.tags,
      resNotificationId = tags["RES_NOTIF_ID"].orEmpty(),
      recoPushId = tags["RECO_PUSH_ID"].orEmpty(),
      notificationDestination = type,
    )
  }
}

/**
 * Example: {"RES_NOTIF_ID":"7","n":1} gives RES_NOTIF_ID to "7" and n to "1", because primitives
 * are kept as their text content.
 */
private fun parseToMap(input: String): Map<String, String> {
  val jsonObject = Json
    .parseToJsonElement(input)
    .jsonObject

  return jsonObject.mapValues { it.value.jsonPrimitive.content }
}
