package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

/**
 * Event for a click on a news item, with its list index and URL.
 */
data class NewsItemClickEvent(
    val indexInList: Int,
    val url: String,
)
