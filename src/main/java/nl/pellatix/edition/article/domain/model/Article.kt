package nl.pellatix.edition.article.domain.model

/**
 * Nullable parts may be absent and callers must handle null; articlePublishingFormat defaults to
 * Full when not given.
 */
data class Article(
    val advertisementConfigJson: String?,
    val body: List<Block>,
    val hasLiveBlog: Boolean,
    val header: Header,
    val information: Information?,
    val publication: Publication,
    val sharingDetails: SharingDetails?,
    val style: ArticleStyle,
    val taxonomy: Taxonomy?,
    val url: String,
    val textToSpeech: TextToSpeech?,
    val articlePublishingFormat: ArticlePublishingFormat = ArticlePublishingFormat.Full
)
