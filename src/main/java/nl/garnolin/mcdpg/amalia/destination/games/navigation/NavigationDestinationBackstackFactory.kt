package nl.garnolin.mcdpg.amalia.destination.games.navigation

import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

internal class NavigationDestinationBackstackFactory {

    fun createBackstack(route: MCDPGGamesDestinationRoute): NavAction = when (route) {
        is MCDPGGamesDestinationRoute.Home -> {
            NavAction(destinations = listOf(NavigationDestination.Home), gamePlayer = null)
        }
        is MCDPGGamesDestinationRoute.Details.FromHome -> {
            // Home is placed under the details screen so that going back from details lands on
            // Home.
            NavAction(
                destinations = listOf(NavigationDestination.Home, buildNav(route.id)),
                gamePlayer = route.id.publication?.let { buildNav(it) }
            )
        }
        is MCDPGGamesDestinationRoute.Details.Standalone -> {
            // Only the details screen is stacked, so going back leaves the games feature instead
            // of reaching Home.
            NavAction(
                destinations = listOf(buildNav(route.id)),
                gamePlayer = route.id.publication?.let { buildNav(it) }
            )
        }
    }

    private fun buildNav(id: MCDPGGamesDestinationRoute.Details.Id): NavigationDestination.Details {
        return NavigationDestination.Details(
            gameId = id.gameId,
            variant = when (val variantId = id.variantId) {
                null -> NavigationDestination.Details.Variant.Default
                else -> NavigationDestination.Details.Variant.Custom(variantId)
            }
        )
    }

    private fun buildNav(publication: MCDPGGamesDestinationRoute.Details.Id.Publication): GamePlayerHostData {
        return GamePlayerHostData(
            publicationId = publication.publicationId,
            startParams = publication.startParams
        )
    }
}
