package nl.garnolin.mcdpg.amalia.destination.games

import androidx.compose.runtime.Composable

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

/**
 * Main compose destination for Games.
 */
@Composable
fun MCDPGGamesDestination(
    route: MCDPGGamesDestinationRoute,
    reselect: Flow<Unit>,
    onFinish: () -> Unit
) {
    // Passes all inputs through to Root unchanged.
    Root(
        route = route,
        onFinish = onFinish,
        reselect = reselect
    )
}
