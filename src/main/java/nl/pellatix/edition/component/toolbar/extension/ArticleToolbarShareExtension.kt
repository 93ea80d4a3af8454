package nl.pellatix.edition.component.toolbar.extension

import nl.pellatix.edition.component.toolbar.ui.ToolbarState.ArticleToolbar
import nl.pellatix.edition.feature.component.toolbar.R
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.viewdata.MultiString
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString

/**
 * An article can be shared when it has a share url.
 */
fun ArticleToolbar.isSharable(): Boolean = !articleShareUrl.isNullOrBlank()

/**
 * The share sheet content: the article's share title, if any, above its url.
 */
fun ArticleToolbar.toShareEvent(): ShareEvent {
    val url = articleShareUrl
    return if (url.isNullOrBlank()) {
        ShareEvent.Unavailable
    } else {
        ShareEvent.ViewData(
            shareTitle = ResourceString(R.string.ArticleDetail_share_title),
            shareMessage = MultiString(
                "\n",
                listOfNotNull(articleShareTitle?.let { RawString(it) }, RawString(url)),
            ),
        )
    }
}
