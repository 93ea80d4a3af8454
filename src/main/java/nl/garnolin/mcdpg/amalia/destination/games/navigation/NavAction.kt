package nl.garnolin.mcdpg.amalia.destination.games.navigation

import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

/**
 * Destinations are ordered bottom to top of the backstack; gamePlayer is null when no player
 * should be shown.
 */
internal data class NavAction(
    val destinations: List<NavigationDestination>,
    val gamePlayer: GamePlayerHostData?
)
