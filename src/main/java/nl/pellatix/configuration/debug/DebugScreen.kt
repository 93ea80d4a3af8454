package nl.pellatix.configuration.debug

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import nl.pellatix.configuration.debug.privacy.DebugConsentsScreen
import nl.pellatix.configuration.debug.storage.LocalStorageScreen
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.ui.icon.dpg

@Composable
fun DebugDeveloperScreen(
    onCloseClick: () -> Unit,
    onNavigateEvent: (event: DebugNavigation) -> Unit,
) {
    // Shared by the bottom bar and the NavHost, so both see the same back stack.
    val navController = rememberNavController()
    Scaffold(
        topBar = {
            Toolbar(
                viewData = ToolbarViewData(
                    toolbarNavigation = ToolbarViewData.ToolbarNavigation.Close,
                    content = ToolbarViewData.Content.Image(Icons.dpg.logo.logoLargeDrawable),
                    actions = ToolbarViewData.Actions.None,
                ),
                onNavigationClick = { onCloseClick() },
            )
        },
        bottomBar = { DebugBottomNavigation(navController) },
    ) { innerPadding ->
        DebugNavigationGraph(
            modifier = Modifier.padding(innerPadding),
            navController = navController,
            onNavigateEvent = onNavigateEvent,
        )
    }
}

@Composable
private fun DebugBottomNavigation(navController: NavController) {
    val onBg = MaterialTheme.colorScheme.onBackground
    // This order sets the order of the tabs. Every route here needs a matching composable in
    // DebugNavigationGraph, or navigating to it fails.
    val items = listOf(
        BottomNavItem.FeatureToggles,
        BottomNavItem.Navigation,
        BottomNavItem.Environment,
        BottomNavItem.Keys,
        BottomNavItem.LocalStorage,
        BottomNavItem.Consents,
    )
    NavigationBar(
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = onBg,
    ) {
        // Read as state, so the bar recomposes and moves the selection whenever the back stack
        // changes, including on system back.
        val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
        items.forEach { item ->
            NavigationBarItem(
                selected = currentRoute == item.screenRoute,
                onClick = {
                    navController.navigate(item.screenRoute) {
                        // Pops back to the graph's start destination (FeatureToggles) before each
                        // tab switch, so the back stack holds at most the start screen plus the
                        // chosen tab. Back from any tab then returns to the start screen instead
                        // of replaying every tab visited. If the graph has no start route, no
                        // popping happens.
                        navController.graph.startDestinationRoute?.let { route ->
                            popUpTo(route) {
                                // Saves the state of the screens being popped, so a tab keeps its
                                // scroll position and inner state when it is selected again.
                                saveState = true
                            }
                        }
                        // Stops a second copy of the same destination from being pushed when the
                        // current tab is tapped again.
                        launchSingleTop = true
                        // Restores any state saved for this route by an earlier popUpTo, the other
                        // half of the saveState above.
                        restoreState = true
                    }
                },
                icon = {
                    Icon(painterResource(item.icon), contentDescription = item.title)
                },
                label = {
                    Text(
                        text = item.title,
                        fontSize = FontSize.x60,
                    )
                },
                alwaysShowLabel = true,
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = onBg,
                    selectedTextColor = onBg,
                    unselectedIconColor = onBg.copy(alpha = 0.4f),
                    unselectedTextColor = onBg.copy(alpha = 0.4f),
                ),
            )
        }
    }
}

@Composable
fun DebugNavigationGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    onNavigateEvent: (DebugNavigation) -> Unit,
) {
    // The start destination must stay FeatureToggles, because the bottom bar pops back to the
    // graph's start route on every tab switch.
    NavHost(
        navController = navController,
        startDestination = BottomNavItem.FeatureToggles.screenRoute,
        modifier = modifier,
    ) {
        composable(BottomNavItem.FeatureToggles.screenRoute) {
            FeatureTogglesScreen()
        }
        composable(BottomNavItem.Navigation.screenRoute) {
            NavigationScreen(onNavigateEvent = onNavigateEvent)
        }
        composable(BottomNavItem.Environment.screenRoute) {
            EnvironmentScreen()
        }
        composable(BottomNavItem.Keys.screenRoute) {
            KeysScreen()
        }
        composable(BottomNavItem.LocalStorage.screenRoute) {
            LocalStorageScreen()
        }
        composable(BottomNavItem.Consents.screenRoute) {
            DebugConsentsScreen()
        }
    }
}
