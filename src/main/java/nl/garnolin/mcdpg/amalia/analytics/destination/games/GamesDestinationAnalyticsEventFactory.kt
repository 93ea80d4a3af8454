package nl.garnolin.mcdpg.amalia.analytics.destination.games

/**
 * Every event starts from the default properties, then adds its own keys, so an event-specific key
 * with the same name and type overrides the default.
 */
class GamesDestinationAnalyticsEventFactory(private val gamesDestinationDefaultPropertiesProvider: GamesDestinationDefaultPropertiesProvider) {

    fun createHomePageScreenInfoEvent() =
        GamesDestinationAnalyticsEvent(
            eventName = "screen_info",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                // Default properties are fetched again for each event, so changes in the provider
                // show up in the next event.
                this.putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                this.putString("page_type", "overview")
                this.putString("page_category", "Game")
                this.putString("page_screen_name", "game-overview")
            },
        )

    fun createHomePageBundleItemClickEvent(teaserClickProps: GamesDestinationTeaserClickProps, listSlug: String) =
        GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                this.putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                // Teaser keys come after the defaults, so a shared key takes the teaser value.
                this.putAll(teaserClickProps.toParameters())
                // The slug is put in as given; for slug "puzzles" the list becomes
                // "game-bundle_puzzles", and an empty slug leaves "game-bundle_".
                this.putString("list", "game-bundle_{slug}".replace("{slug}", listSlug))
                this.putString("type", "game-detail")
            },
        )

    fun createHomePageFeaturedItemClickEvent(teaserClickProps: GamesDestinationTeaserClickProps, listSlug: String) =
        GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                this.putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                this.putAll(teaserClickProps.toParameters())
                this.putString("list", "game-featured_{slug}".replace("{slug}", listSlug))
                this.putString("type", "game-detail")
            },
        )

    fun createHomePagePlaylistItemClickEvent(teaserClickProps: GamesDestinationTeaserClickProps, listSlug: String) =
        GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                this.putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                this.putAll(teaserClickProps.toParameters())
                this.putString("list", "game-list_{slug}".replace("{slug}", listSlug))
                this.putString("type", "game-detail")
            },
        )

    fun createHomePageNewsTeaserClickEvent(teaserClickProps: GamesDestinationTeaserClickProps) =
        GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                this.putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                this.putAll(teaserClickProps.toParameters())
                // News and recently played lists are fixed names with no slug.
                this.putString("list", "game-news-list")
                this.putString("type", "game-news")
            },
        )

    fun createHomePageRecentlyPlayedTeaserClickEvent(teaserClickProps: GamesDestinationTeaserClickProps) =
        GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                this.putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                this.putAll(teaserClickProps.toParameters())
                this.putString("list", "game-recently-played")
                this.putString("type", "game-detail")
            },
        )

    fun createGameDetailScreenInfoEvent(gameId: String) =
        GamesDestinationAnalyticsEvent(
            eventName = "screen_info",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                this.putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                this.putString("game_id", gameId)
                this.putString("page_type", "game")
                this.putString("page_category", "Game")
                this.putString("page_screen_name", "game-detail")
            },
        )

    fun createGameDetailTeaserClickEvent(teaserClickProps: GamesDestinationTeaserClickProps) =
        GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                this.putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                this.putAll(teaserClickProps.toParameters())
                this.putString("list", "game-detail-list")
                this.putString("type", "game-publication")
            },
        )

    /**
     * Carries no page or teaser keys, only the defaults plus urn and subscribed.
     */
    fun createGameDetailPushSubscriptionChangeEvent(gameUrn: String, subscribed: Boolean) =
        GamesDestinationAnalyticsEvent(
            eventName = "push_subscription_change",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                this.putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                this.putString("urn", gameUrn)
                this.putBoolean("subscribed", subscribed)
            },
        )

    fun createBundleDetailScreenInfoEvent() =
        GamesDestinationAnalyticsEvent(
            eventName = "screen_info",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                this.putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                this.putString("page_type", "overview")
                this.putString("page_category", "Game")
                this.putString("page_screen_name", "game-bundle-overview")
            },
        )

    fun createBundleDetailTeaserClickEvent(teaserClickProps: GamesDestinationTeaserClickProps, listSlug: String) =
        GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = GamesDestinationAnalyticsEventParams().apply {
                this.putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
                this.putAll(teaserClickProps.toParameters())
                // For slug "top" the list becomes "game-detail-list_top".
                this.putString("list", "game-detail-list_{slug}".replace("{slug}", listSlug))
                this.putString("type", "game-detail")
            },
        )

}
