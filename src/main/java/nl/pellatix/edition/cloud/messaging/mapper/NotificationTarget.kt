package nl.pellatix.edition.cloud.messaging.mapper

import android.net.Uri

/**
 * A parsed view of a notification URL, and Unknown when it can't be recognised.
 */
internal sealed class NotificationTarget {
  data class Edition(val id: String) : NotificationTarget()
  data class Article(val articleId: String) : NotificationTarget()
  data class EomEditorial(val editionUrl: String) : NotificationTarget()
  object Unknown : NotificationTarget()

  companion object {
    /**
     * checks the authority of the url against the [expectedAuthority] parameter.
     *
     * @param url the url to check for a match.
     * @return returns true if the url authority matches the [expectedAuthority]
     */
    private fun hasAuthority(url: String?, expectedAuthority: String): Boolean {
      return if (url == null) {
        false
      } else {
        Uri.parse(url).authority == expectedAuthority
      }
    }

    fun isEomEditorial(url: String?): Boolean {
      return hasAuthority(url, expectedAuthority = "eom-editorial-published")
    }

    fun isEomPublish(url: String?): Boolean {
      return hasAuthority(url, expectedAuthority = "eom-published")
    }

    fun isArticleUrl(url: String?): Boolean {
      return hasAuthority(url, expectedAuthority = "open-article")
    }

    /**
     * Returns the single identifying value of the target: the id for editions, articleId for
     * articles, and editionUrl for EOM editorials. It is null for Unknown.
     */
    fun targetId(url: String?): String? {
      if (url == null) {
        return null
      }
      return when (val target = UrlToNotificationTarget.parseUrl(url)) {
        is Edition -> target.id
        is Article -> target.articleId
        is EomEditorial -> target.editionUrl
        else -> null
      }
    }
  }
}
