package nl.pellatix.edition.article.mappers

import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.TextToSpeech
import nl.pellatix.edition.component.toolbar.ui.TextToSpeechViewData
import nl.pellatix.edition.component.toolbar.ui.ToolbarState

/**
 * A missing title is shown as "unknown" instead of failing.
 */
fun Article.toToolbarModel(): ToolbarState.ArticleToolbar = ToolbarState.ArticleToolbar(
    articleId = this.publication.shortId,
    articleShareUrl = this.url,
    articleTrackingTitle = this.sharingDetails?.shareableTitle ?: "unknown",
    articleShareTitle = this@toToolbarModel.header.title ?: "unknown",
    articleTrackingData = toTrackingData(),
    textToSpeech = textToSpeech.toViewData(),
)

/**
 * Sends "unknown" as the category when the taxonomy or section is absent, so the key is always
 * present.
 */
fun Article.toTrackingData(): Map<String, Any> = mapOf(
    "content" to mapOf(
        "id" to this.publication.shortId,
        "category" to (this.taxonomy?.section?.sectionId ?: "unknown")
    )
)

/**
 * Without text-to-speech data, the toolbar gets None instead of a null value.
 */
private fun TextToSpeech?.toViewData() =
    this?.let { TextToSpeechViewData.Enabled(articleUrn, articleUrl, title, imageUrl) }
        ?: TextToSpeechViewData.None
