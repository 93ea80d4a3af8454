package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Internal usage only.
 * Amalia SDK internal implementation that observes [MCDPGDestinationSpacingProvider] updated values as a [androidx.compose.runtime.State].
 */
@Composable
internal fun observeSpacingProvider(spacingProvider: MCDPGDestinationSpacingProvider): AmaliaDestinationSpacing {
    // Keyed on the provider so a new provider starts from its own current spacing, not the
    // previous one's.
    val currentSpacing: MutableState<AmaliaDestinationSpacing> = remember(spacingProvider) {
        mutableStateOf(spacingProvider.spacing)
    }
    // The listener is installed before onEnterDestination so updates triggered by entering are not
    // missed.
    DisposableEffect(key1 = spacingProvider) {
        spacingProvider.setUpdateListener {
            currentSpacing.value = it
        }
        spacingProvider.onEnterDestination()
        onDispose {
            // Runs when leaving composition or when the provider changes, pairing every enter with
            // one exit.
            spacingProvider.onExitDestination()
        }
    }

    // Reading the state value makes callers recompose whenever the listener pushes new spacing.
    return currentSpacing.value
}
