package nl.pellatix.edition.sections.domain.model

/**
 * Each entry of the featured top list; only Video, Cooking, About and Newsletters carry a url, the
 * other entries are fixed objects with no payload.
 */
sealed class FeaturedSectionItem {
    data object Bookmarks : FeaturedSectionItem()
    data class Video(val url: String) : FeaturedSectionItem()
    data object Edition : FeaturedSectionItem()
    data object Puzzles : FeaturedSectionItem()
    data class Cooking(val url: String) : FeaturedSectionItem()
    data class About(val url: String) : FeaturedSectionItem()
    data class Newsletters(val url: String) : FeaturedSectionItem()
}
