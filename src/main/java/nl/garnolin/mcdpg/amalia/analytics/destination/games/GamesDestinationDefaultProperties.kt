package nl.garnolin.mcdpg.amalia.analytics.destination.games

data class GamesDestinationDefaultProperties(
    private val screenName: String = "games_destination",
    private val isTablet: Boolean,
    private val scene: String = "default",
    private val amaliaVersion: String,
) {
    /**
     * Empty strings are kept as they are, not dropped.
     */
    fun toParameters() = GamesDestinationAnalyticsEventParams().apply {
        putString("screen_name", screenName)
        putBoolean("is_tablet", isTablet)
        putString("scene", scene)
        putString("amalia_version", amaliaVersion)
    }
}
