/*
 * A video in the article body, given by its video id and config id.
 */
package nl.pellatix.edition.article.model.body

data class VideoViewData(
    override val blockId: String,
    val videoId: String,
    val configId: String,
) : BodyViewData()
