package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType

/**
 * Represents the event of clicking on a game.
 *
 * @property gameId The ID of the game that was clicked.
 * @property indexInList The index of the game in the list.
 * @property listType The type of list the game was clicked in.
 *
 */
internal data class GameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val listType: TrackingListType,
)
