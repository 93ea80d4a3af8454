package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * This data class contains the relevant details to display a game list item for a game.
 *
 * @property gameId The game ID.
 * @property title The game title.
 * @property subtitle The game subtitle.
 * @property icon The game icon.
 * @property isPremium Is the game premium?
 */
data class GameListItem(
    val gameId: String,
    val title: String,
    val subtitle: String,
    val icon: Image,
    val isPremium: Boolean
)
