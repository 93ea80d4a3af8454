package nl.pellatix.edition.article.domain.model

/**
 * dateTime stays an unparsed String; equality also compares content blocks in order.
 */
data class LiveBlogMoment(
    val dateTime: String,
    val id: String,
    val content: List<Block>,
    val title: String?,
    val hasNext: Boolean
)
