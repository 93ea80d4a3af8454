package nl.pellatix.edition.feature.edition

import androidx.compose.runtime.Composable
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.temptation.presentation.PayWallRouter

/**
 * Navigation and paywall routing are handed to the caller through these two callbacks.
 */
@Composable
fun EditionScreen(
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit
) {
}
