package nl.garnolin.mcdpg.amalia.destination.games.preview

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameInformation
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariant
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameVariants
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem

/**
 * Fixed sample data for previews in this package. Every value is a literal, so any screen fed from
 * here renders the same content on each run.
 */
internal object GamesDestinationMockData {

    /**
     * Full detail sample with three variants and isPushNotificationSupported set to true. The first variant holds
     * four items whose playerState values cover Idle, Completed.Result, Started.WithoutProgress
     * and Idle again, so one preview shows each of those states side by side.
     */
    val detail: GameDetails = GameDetails(
        gameId = "1337",
        gameUrn = "urn:garnolin:entertainment:games:game/1337",
        info = GameInformation(
            title = "Checkers",
            introduction = "Play checkers with your hand. It is fun to play. Do not use your feet.",
            icon = Image(
                src = "icon.png",
                alt = "checkers"
            )
        ),
        variants = GameVariants(
            selectedGameVariantIndex = 0,
            entries = listOf(
                GameVariant(
                    name = "Easy Peazy",
                    variantId = "2",
                    publications = listOf(
                        GamePublicationItem(
                            name = "Rosa Allen",
                            publicationId = "9588978978",
                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                            largeIcon = Image(
                                src = "rosa.png",
                                alt = "reformidans"
                            ),
                            icon = Image(
                                src = "rosa.png",
                                alt = "reformidans"
                            ),
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false
                        ),
                        GamePublicationItem(
                            name = "Rosin",
                            publicationId = "233423",
                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                            largeIcon = Image(
                                src = "rosin.png",
                                alt = "reformidans"
                            ),
                            icon = Image(
                                src = "rosa.png",
                                alt = "reformidans"
                            ),
                            playerState = GamePublicationItem.PlayerState.Stateful.Completed.Result("Beginner rank"),
                            isPremium = false
                        ),
                        GamePublicationItem(
                            name = "Super",
                            publicationId = "23223",
                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                            largeIcon = Image(
                                src = "super.png",
                                alt = "reformidans"
                            ),
                            icon = Image(
                                src = "super.png",
                                alt = "reformidans"
                            ),
                            playerState = GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress,
                            isPremium = false
                        ),
                        GamePublicationItem(
                            name = "Super2",
                            publicationId = "23224",
                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                            largeIcon = Image(
                                src = "super1.png",
                                alt = "reformidans"
                            ),
                            icon = Image(
                                src = "super1.png",
                                alt = "reformidans"
                            ),
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false
                        )
                    )
                ),
                GameVariant(
                    name = "Medium Peazy",
                    variantId = "3",
                    publications = listOf(
                        GamePublicationItem(
                            name = "Rosa Allen",
                            publicationId = "9588978978",
                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                            largeIcon = Image(
                                src = "rosa.png",
                                alt = "reformidans"
                            ),
                            icon = Image(
                                src = "rosa.png",
                                alt = "reformidans"
                            ),
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false
                        ),
                        GamePublicationItem(
                            name = "Rosin",
                            publicationId = "233423",
                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                            largeIcon = Image(
                                src = "rosin.png",
                                alt = "reformidans"
                            ),
                            icon = Image(
                                src = "rosa.png",
                                alt = "reformidans"
                            ),
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false
                        ),
                        GamePublicationItem(
                            name = "Super",
                            publicationId = "23223",
                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                            largeIcon = Image(
                                src = "super.png",
                                alt = "reformidans"
                            ),
                            icon = Image(
                                src = "rosa.png",
                                alt = "reformidans"
                            ),
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false
                        )
                    )
                ),
                GameVariant(
                    name = "Hardcore Peazy",
                    variantId = "4",
                    publications = listOf(
                        GamePublicationItem(
                            name = "Rosa Allen",
                            publicationId = "9588978978",
                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                            largeIcon = Image(
                                src = "rosa.png",
                                alt = "reformidans"
                            ),
                            icon = Image(
                                src = "rosa.png",
                                alt = "reformidans"
                            ),
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false
                        ),
                        GamePublicationItem(
                            name = "Rosin",
                            publicationId = "233423",
                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                            largeIcon = Image(
                                src = "rosin.png",
                                alt = "reformidans"
                            ),
                            icon = Image(
                                src = "rosa.png",
                                alt = "reformidans"
                            ),
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false
                        ),
                        GamePublicationItem(
                            name = "Super",
                            publicationId = "23223",
                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                            largeIcon = Image(
                                src = "super.png",
                                alt = "reformidans"
                            ),
                            icon = Image(
                                src = "rosa.png",
                                alt = "reformidans"
                            ),
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false
                        )
                    )
                )
            )
        ),
        isPushNotificationSupported = true
    )

    /**
     * Five playlists. The first three hold the same two items, and the last two are empty, so a
     * preview shows both filled and empty rows. Every list carries the tracking slug "slug".
     */
    val playlists: ImmutableList<GameList> = buildList<GameList> {
        add(
            GameList(
                title = "Top 10",
                items = buildList<GameListItem> {
                    // Item ids restart at "1" in each list, so an id is unique only within its own
                    // list, not across playlists.
                    add(
                        GameListItem(
                            gameId = "1",
                            title = "Bubble Shooter",
                            subtitle = "Super leuk spel",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image bubble shooter"
                            ),
                            isPremium = false
                        )
                    )
                    // The image url is the same placeholder for every item, so image loading shows
                    // one result for all entries.
                    add(
                        GameListItem(
                            gameId = "2",
                            title = "Sudoku",
                            subtitle = "Super moeilijk",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image sudoku"
                            ),
                            isPremium = false
                        )
                    )
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables(
                    slug = "slug"
                )
            )
        )
        add(
            GameList(
                title = "Puzzels",
                items = buildList<GameListItem> {
                    add(
                        GameListItem(
                            gameId = "1",
                            title = "Bubble Shooter",
                            subtitle = "Super leuk spel",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image bubble shooter"
                            ),
                            isPremium = false
                        )
                    )
                    add(
                        GameListItem(
                            gameId = "2",
                            title = "Sudoku",
                            subtitle = "Super moeilijk",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image sudoku"
                            ),
                            isPremium = false
                        )
                    )
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables(
                    slug = "slug"
                )
            )
        )
        add(
            GameList(
                title = "Brain Training",
                items = buildList<GameListItem> {
                    add(
                        GameListItem(
                            gameId = "1",
                            title = "Bubble Shooter",
                            subtitle = "Super leuk spel",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image bubble shooter"
                            ),
                            isPremium = false
                        )
                    )
                    add(
                        GameListItem(
                            gameId = "2",
                            title = "Sudoku",
                            subtitle = "Super moeilijk",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image sudoku"
                            ),
                            isPremium = false
                        )
                    )
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables(
                    slug = "slug"
                )
            )
        )
        // Empty items list, built with persistentListOf() so it already matches the ImmutableList
        // type the other lists reach through toImmutableList().
        add(
            GameList(
                title = "Reaction Games",
                items = persistentListOf(),
                trackingVariables = GameList.TrackingVariables(
                    slug = "slug"
                )
            )
        )
        // Second empty playlist. Two empty rows in a row show how consecutive empty lists lay out.
        add(
            GameList(
                title = "Chill Games",
                items = persistentListOf(),
                trackingVariables = GameList.TrackingVariables(
                    slug = "slug"
                )
            )
        )
    }.toImmutableList()

    /**
     * Two bundles. Only the first sets containsMoreItems to true, so a preview gets exactly one main bundle
     * and one secondary one.
     */
    val bundles: ImmutableList<GameBundle> = buildList<GameBundle> {
        // Main bundle with three items, one more than the secondary bundle, so the two render at
        // different lengths.
        add(
            GameBundle(
                id = "1",
                title = "Nieuwe spellen",
                subtitle = "Nieuwe spellen om te spelen",
                items = buildList<GameListItem> {
                    add(
                        GameListItem(
                            gameId = "1",
                            title = "Bubble Shooter",
                            subtitle = "Super leuk spel",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image bubble shooter"
                            ),
                            isPremium = false
                        )
                    )
                    add(
                        GameListItem(
                            gameId = "2",
                            title = "Sudoku",
                            subtitle = "Super moeilijk",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image sudoku"
                            ),
                            isPremium = false
                        )
                    )
                    add(
                        GameListItem(
                            gameId = "3",
                            title = "Running",
                            subtitle = "Super moeilijk",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image running"
                            ),
                            isPremium = false
                        )
                    )
                }.toImmutableList(),
                containsMoreItems = true,
                trackingVariables = GameBundle.TrackingVariables(
                    slug = "slug"
                )
            )
        )
        // Secondary bundle. Its first item has a longer description than the same item elsewhere,
        // which lets a preview show wrapping text.
        add(
            GameBundle(
                id = "2",
                title = "Kerstspellen",
                subtitle = "Spellen om te spelen met kerst",
                items = buildList<GameListItem> {
                    add(
                        GameListItem(
                            gameId = "1",
                            title = "Bubble Shooter",
                            subtitle = "Super leuk spel en we zijn aan het genieten!!!",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image bubble shooter"
                            ),
                            isPremium = false
                        )
                    )
                    add(
                        GameListItem(
                            gameId = "2",
                            title = "Sudoku",
                            subtitle = "Super moeilijk",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image sudoku"
                            ),
                            isPremium = false
                        )
                    )
                }.toImmutableList(),
                containsMoreItems = false,
                trackingVariables = GameBundle.TrackingVariables(
                    slug = "slug"
                )
            )
        )
    }.toImmutableList()

    /**
     * Featured lists copy the two bundles' titles and items but use the GameList type. They add no
     * isMain flag and carry a tracking slug instead.
     */
    val featured: ImmutableList<GameList> = buildList<GameList> {
        add(
            GameList(
                title = "Nieuwe spellen",
                items = buildList<GameListItem> {
                    add(
                        GameListItem(
                            gameId = "1",
                            title = "Bubble Shooter",
                            subtitle = "Super leuk spel",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image bubble shooter"
                            ),
                            isPremium = false
                        )
                    )
                    add(
                        GameListItem(
                            gameId = "2",
                            title = "Sudoku",
                            subtitle = "Super moeilijk",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image sudoku"
                            ),
                            isPremium = false
                        )
                    )
                    add(
                        GameListItem(
                            gameId = "3",
                            title = "Running",
                            subtitle = "Super moeilijk",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image running"
                            ),
                            isPremium = false
                        )
                    )
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables(
                    slug = "slug"
                )
            )
        )
        // Same content as the "Kerstspellen" bundle, including the longer Bubble Shooter
        // description.
        add(
            GameList(
                title = "Kerstspellen",
                items = buildList<GameListItem> {
                    add(
                        GameListItem(
                            gameId = "1",
                            title = "Bubble Shooter",
                            subtitle = "Super leuk spel en we zijn aan het genieten!!!",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image bubble shooter"
                            ),
                            isPremium = false
                        )
                    )
                    add(
                        GameListItem(
                            gameId = "2",
                            title = "Sudoku",
                            subtitle = "Super moeilijk",
                            icon = Image(
                                src = "https://local.image",
                                alt = "Game image sudoku"
                            ),
                            isPremium = false
                        )
                    )
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables(
                    slug = "slug"
                )
            )
        )
    }.toImmutableList()

    /**
     * Minimal detail: it keeps the id, publicationId and information of the full sample but has
     * one variant with a single Idle item, and isPushNotificationSupported is false.
     */
    val detailMinimal: GameDetails = GameDetails(
        gameId = "1337",
        gameUrn = "urn:garnolin:entertainment:games:game/1337",
        info = GameInformation(
            title = "Checkers",
            introduction = "Play checkers with your hand. It is fun to play. Do not use your feet.",
            icon = Image(
                src = "icon.png",
                alt = "checkers"
            )
        ),
        variants = GameVariants(
            selectedGameVariantIndex = 0,
            entries = listOf(
                GameVariant(
                    name = "Easy Peazy",
                    variantId = "2",
                    publications = listOf(
                        GamePublicationItem(
                            name = "Rosa Allen",
                            publicationId = "9588978978",
                            spotlightCompletionText = "Het schaakspel van vandaag is al gespeeld",
                            largeIcon = Image(
                                src = "rosa.png",
                                alt = "reformidans"
                            ),
                            icon = Image(
                                src = "rosa.png",
                                alt = "reformidans"
                            ),
                            playerState = GamePublicationItem.PlayerState.Stateful.Idle,
                            isPremium = false
                        )
                    )
                )
            )
        ),
        isPushNotificationSupported = false
    )

    /**
     * The titles and subtitles vary in length. The first item's text is written to run over
     * several lines. Two entries share the id "quemy", so code that keys items by id sees these
     * two as the same key.
     */
    @Suppress("MagicNumber")
    private val recentlyPlayedOptionItems: ImmutableList<RecentlyPlayedOptionItem> = listOf(
        RecentlyPlayedOptionItem(
            gameId = "perpetua",
            title = "Posse Long Title Maybe 2 lines. Add a little more",
            subtitle = "Posse Long Subtitle Maybe 3 lines, let's go lots of text. Text Text text. Yes yes yes! More text!",
            icon = Image(
                src = "vidisse.png",
                alt = "minim"
            )
        ),
        RecentlyPlayedOptionItem(
            gameId = "quem",
            title = "Periculis",
            subtitle = "Big text",
            icon = Image(
                src = "bibendum.png",
                alt = "varius"
            )
        ),
        RecentlyPlayedOptionItem(
            gameId = "quemy",
            title = "Periculise",
            subtitle = "Big text",
            icon = Image(
                src = "bibendumz.png",
                alt = "varius"
            )
        ),
        RecentlyPlayedOptionItem(
            gameId = "quemy",
            title = "Kruiswoord",
            subtitle = "Big text",
            icon = Image(
                src = "bibendumz1.png",
                alt = "varius"
            )
        )
    ).toImmutableList()

    /**
     * Two identical news items. Every field matches, including url, so the entries can only be
     * told apart by their position in the list.
     */
    private val newsItems: NewsItems = NewsItems(
        buildList<NewsItem> {
            add(
                NewsItem(
                    title = "Bubble Shooter",
                    label = "GAMERS",
                    url = "https://local.url",
                    image = Image(
                        src = "https://local.image",
                        alt = "Game image bubble shooter"
                    )
                )
            )
            // An exact copy of the previous entry. Data-class equality, if NewsItem is one, would
            // treat the two as equal.
            add(
                NewsItem(
                    title = "Bubble Shooter",
                    label = "GAMERS",
                    url = "https://local.url",
                    image = Image(
                        src = "https://local.image",
                        alt = "Game image bubble shooter"
                    )
                )
            )
        }.toImmutableList()
    )
}
