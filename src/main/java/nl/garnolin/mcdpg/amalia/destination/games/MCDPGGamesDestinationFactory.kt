package nl.garnolin.mcdpg.amalia.destination.games

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import nl.garnolin.mcdpg.amalia.destination.games.navigation.MCDPGGamesDestinationRoute

/**
 * Creates the games destination fragment that opens at the given route.
 */
class MCDPGGamesDestinationFactory {
    fun createDestinationFragment(route: MCDPGGamesDestinationRoute): Fragment =
        MCDPGGamesDestinationFragment().apply { arguments = bundleOf("ROUTE" to route) }
}
