package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult

/**
 * A null error means nothing needs to be shown.
 */
public data class GamePlayerHostViewState(public val error: AmaliaGamesDestinationPlayerResult.Error? = null)
