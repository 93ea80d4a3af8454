/*
 * A podcast in the article body: a single episode by its id, or a playlist known by podcast and
 * program slugs.
 */
package nl.pellatix.edition.article.model.body

sealed class PodcastViewData : BodyViewData() {
    data class Episode(
        override val blockId: String,
        val podcastId: String,
    ) : PodcastViewData()

    data class Playlist(
        override val blockId: String,
        val podcastSlug: String,
        val programSlug: String,
    ) : PodcastViewData()
}
