package nl.pellatix.edition.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination
import nl.garnolin.mcdpg.amalia.miniplayer.ui.MCDPGMiniplayerHost
import nl.pellatix.edition.navigation.NavigationRoute
import nl.pellatix.edition.ui.components.bottomnav.BottomTabBar
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Hosts the screen shell: the miniplayer and bottom tab bar share the bottom bar slot, and the
 * caller supplies the page body through content.
 */
@Composable
fun MainScreen(
    destination: NavDestination?,
    content: @Composable () -> Unit,
    onBottomBarClick: (Int, NavigationRoute) -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize().restrictedContentWidth(false),
        bottomBar = {
            Column {
                // Placed above the tab bar in the same Column, so the Scaffold's bottom inset
                // includes the miniplayer's height and content is not hidden behind it.
                MCDPGMiniplayerHost(
                    modifier =
                        Modifier
                            .padding(horizontal = Spacing.x100)
                            .padding(bottom = Spacing.x100)
                )
                BottomTabBar(currentRoute = destination, onItemClickListener = onBottomBarClick)
            }
        }
    ) { paddingValues ->
        Box(Modifier.padding(paddingValues)) {
            // Wrapped in a Box padded by the Scaffold's insets, so content ends above the combined
            // miniplayer and tab bar.
            content()
        }
    }
}
