package nl.pellatix.edition.cloud.messaging.mapper

import android.net.Uri
import nl.pellatix.edition.cloud.messaging.mapper.NotificationTarget.Article
import nl.pellatix.edition.cloud.messaging.mapper.NotificationTarget.Edition
import nl.pellatix.edition.cloud.messaging.mapper.NotificationTarget.EomEditorial
import nl.pellatix.edition.cloud.messaging.mapper.NotificationTarget.Unknown

internal object UrlToNotificationTarget {

  fun parseUrl(url: String?): NotificationTarget {
    if (url.isNullOrBlank()) {
      return Unknown
    }
    val uri = Uri.parse(url)
    return when (uri.authority) {
      "open-edition" -> parseOpenEditionUrl(uri)
      "eom-editorial-published" -> parseEomEditorial(uri)
      "open-article" -> parseArticleDetailUrl(uri)
      else -> Unknown
    }
  }

  /**
   * Requires a non-blank editionUrl and the exact type "eom-editorial-published". Anything else is
   * Unknown.
   */
  private fun parseEomEditorial(uri: Uri): NotificationTarget {
    val editionUrl = uri.getQueryParameter("editionUrl")
    val type = uri.getQueryParameter("type")

    return when {
      editionUrl.isNullOrBlank() -> Unknown

      type == "eom-editorial-published" -> EomEditorial(editionUrl)
      else -> Unknown
    }
  }

  /**
   * Only type=published with a non-blank id gives an Edition. Any other type, including a missing
   * one, is Unknown.
   */
  private fun parseOpenEditionUrl(uri: Uri): NotificationTarget {
    val id = uri.getQueryParameter("id")
    val type = uri.getQueryParameter("type")

    return when {
      id.isNullOrBlank() -> return Unknown
      type.isNullOrBlank() -> return Unknown

      type == "published" -> Edition(id)
      else -> Unknown
    }
  }

  /**
   * Any non-blank articleId is accepted as it is, with no format check.
   */
  private fun parseArticleDetailUrl(uri: Uri): NotificationTarget {
    val id = uri.getQueryParameter("articleId")
    return when {
      id.isNullOrBlank() -> Unknown
      else -> Article(id)
    }
  }
}
