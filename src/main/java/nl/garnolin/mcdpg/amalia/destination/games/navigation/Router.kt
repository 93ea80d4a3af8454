package nl.garnolin.mcdpg.amalia.destination.games.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import dev.olshevski.navigation.reimagined.AnimatedNavHost
import dev.olshevski.navigation.reimagined.NavBackHandler
import dev.olshevski.navigation.reimagined.NavController
import dev.olshevski.navigation.reimagined.navigate
import dev.olshevski.navigation.reimagined.pop
import dev.olshevski.navigation.reimagined.popUpTo
import dev.olshevski.navigation.reimagined.rememberNavController
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import nl.garnolin.mcdpg.amalia.common.compose.navigation.AmaliaNavTransitionSpec
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundlePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.DetailsPage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHost
import nl.garnolin.mcdpg.amalia.destination.games.feature.player.GamePlayerHostData

@Composable
internal fun Router(
    initialBackstack: NavAction,
    reselect: Flow<Unit>,
    onFinish: () -> Unit,
) {
    // The player overlay data is saved with rememberSaveable, so an open game survives recreation;
    // null means no player is shown.
    val state = rememberSaveable { mutableStateOf(initialBackstack.gamePlayer) }

    val navController = rememberNavController<NavigationDestination>(
        initialBackstack = initialBackstack.destinations,
    )

    // With no replay and one buffer slot that drops the oldest value, emit never suspends the
    // reselect collector and repeated reselects collapse into a single pending scroll request for
    // Home.
    val scrollToTop = remember {
        MutableSharedFlow<Unit>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    }

    // Reselecting the tab scrolls Home to the top, or pops back to Home from deeper screens.
    LaunchedEffect(Unit) {
        reselect.collect {
            // The visible screen is the last backstack entry; an empty backstack counts as not
            // Home and falls through to popUpTo.
            val currentScreen = navController.backstack.entries.lastOrNull()?.destination
            if (currentScreen is NavigationDestination.Home) {
                scrollToTop.emit(Unit)
            } else {
                // Pops every entry above the nearest Home, leaving Home on top.
                navController.popUpTo { route -> route is NavigationDestination.Home }
            }
        }
    }

    // Routes system back presses through the controller so they pop destinations before leaving
    // the screen.
    NavBackHandler(controller = navController)

    AnimatedNavHost(
        controller = navController,
        transitionSpec = AmaliaNavTransitionSpec.get(),
    ) { destination ->
        when (destination) {
            is NavigationDestination.Home -> {
                HomePage(
                    scrollToTop = scrollToTop,
                    onBack = { navController.onBack(onFinish) },
                    onBundleClick = { navController.navigateToBundle(it) },
                    onGameClick = { navController.navigateToDetails(it) },
                )
            }

            is NavigationDestination.Details -> {
                DetailsPage(
                    gameId = destination.gameId,
                    variant = destination.variant,
                    onBack = { navController.onBack(onFinish) },
                    onPublicationClick = { publicationId ->
                        state.value = GamePlayerHostData(publicationId, mapOf())
                    },
                )
            }

            is NavigationDestination.Bundle -> {
                BundlePage(
                    bundleId = destination.bundleId,
                    onGameClick = { navController.navigateToDetails(it) },
                    onBack = { navController.onBack(onFinish) }
                )
            }

            else -> {} // Do nothing.
        }
    }

    // Declared after the nav host so the player draws over whichever page is showing; clearing the
    // data closes it.
    GamePlayerHost(
        data = state.value,
        onResume = { state.value = null },
    )
}

private fun NavController<NavigationDestination>.onBack(onFinish: () -> Unit) {
    // With one entry or none left, popping would empty the host, so the exit is handed to the
    // caller instead.
    if (backstack.entries.size <= 1) {
        onFinish()
    } else {
        pop()
    }
}

private fun NavController<NavigationDestination>.navigateToBundle(event: BundleClickEvent) {
    navigate(NavigationDestination.Bundle(bundleId = event.bundleId))
}

private fun NavController<NavigationDestination>.navigateToDetails(event: GameClickEvent) {
    // Games opened from lists always use the Default variant.
    navigate(NavigationDestination.Details(gameId = event.gameId, variant = NavigationDestination.Details.Variant.Default))
}
