package nl.pellatix.edition.article.presentation.interaction

import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.feature.component.toolbar.R
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.viewdata.MultiString
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString

fun LiveBlogViewData.LiveBlogMomentShareButtonViewData.toShareEvent(
    articleUrl: String?,
): ShareEvent {
    // A null or blank article URL, or a blank moment id, yields Unavailable instead of a broken
    // link.
    return if (articleUrl.isNullOrBlank() || momentId.isBlank()) {
        ShareEvent.Unavailable
    } else {
        val shareUrl = toShareUrl(articleUrl)
        ShareEvent.ViewData(
            shareTitle = ResourceString(R.string.ArticleDetail_share_title),
            shareMessage = MultiString(
                "\n",
                listOf(
                    ResourceString(R.string.Article_share_default_message),
                    RawString(shareUrl),
                ),
            ),
        )
    }
}

private fun LiveBlogViewData.LiveBlogMomentShareButtonViewData.toShareUrl(
    articleUrl: String,
): String = "$articleUrl?moment_id=$momentId"
