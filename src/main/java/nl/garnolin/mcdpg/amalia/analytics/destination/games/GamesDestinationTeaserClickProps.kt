package nl.garnolin.mcdpg.amalia.analytics.destination.games

data class GamesDestinationTeaserClickProps(
    private val contentId: String,
    private val positionItemInList: Int,
    private val positionListInPage: Int?,
) {
    fun toParameters() = GamesDestinationAnalyticsEventParams().apply {
        putString("content_id", contentId)
        putInt("position", positionItemInList)
        // list_position is left out when the list position is null, rather than written with a
        // placeholder.
        positionListInPage?.let { putInt("list_position", it) }
    }
}
