package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

/**
 * Sent when a game in a featured list is tapped; the index is the game's position within its list.
 */
internal data class FeaturedGameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val featuredListSlug: String
)
