package nl.pellatix.edition.article.domain.model

/**
 * How many moments of a live blog are newer than dateTime.
 */
data class LiveBlogNewMomentsCount(
    val amount: Int,
    val liveBlogId: String,
    val dateTime: String,
)
