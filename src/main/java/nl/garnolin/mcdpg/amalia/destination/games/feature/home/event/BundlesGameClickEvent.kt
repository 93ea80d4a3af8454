package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

/**
 * Represents the event of clicking on a game in the Bundles home list.
 *
 * @param gameId The ID of the game that was clicked.
 * @param indexInList The index of the game in the list.
 * @param bundleListSlug The slug of the bundle list containing the game.
 *
 */
data class BundlesGameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val bundleListSlug: String,
)
