package nl.pellatix.edition.navigation

import nl.pellatix.edition.R

/**
 * A feed is titled either by a string resource or by a literal title, and either may be absent for
 * list and section feeds.
 */
sealed class FeedType(
    val path: String,
    val titleResourceId: Int? = null,
    val title: String? = null,
    val trackingName: String
) {
    data object Today : FeedType("home", trackingName = "home")
    /**
     * Lists and sections share the tracking name "sections", so tracking does not tell them apart.
     */
    data class FeedList(val listPath: String, val listTitle: String?) :
        FeedType(listPath, title = listTitle, trackingName = "sections")

    data class FeedSection(val sectionPath: String, val sectionTitle: String?) :
        FeedType(sectionPath, title = sectionTitle, trackingName = "sections")

    data object JustIn : FeedType("recent", R.string.LiveViewer_justIn_title, trackingName = "net binnen")
    data object Popular : FeedType("popular", R.string.LiveViewer_popular_title, trackingName = "popular")
    data object Specials :
        FeedType("digital-specials", R.string.LiveViewer_specials_title, trackingName = "specials")

    data object TvGuide : FeedType("tv-gids", R.string.LiveViewer_tvGuide_title, trackingName = "tv guide")
}
