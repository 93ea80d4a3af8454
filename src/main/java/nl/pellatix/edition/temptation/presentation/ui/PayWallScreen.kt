/*
 * Composes the paywall view state: a centered spinner while loading, one PayWallPresenter per
 * paywall when paywalls are available, and a close call when there is none.
 */
package nl.pellatix.edition.temptation.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.temptation.presentation.PayWallViewState

/**
 * The paywalls of [state]; the screen closes when there is no paywall to show.
 */
@Composable
internal fun PayWallScreen(
    state: PayWallViewState,
    onClose: () -> Unit,
    onEvent: (PayWallRouter.Destination) -> Unit,
) {
    when (state) {
        PayWallViewState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }

        is PayWallViewState.Available -> state.payWalls.forEach { payWall ->
            PayWallPresenter(
                payWall = payWall,
                onDismissIfNotAble = onClose,
                onPayWallEvent = onEvent,
            )
        }

        // LaunchedEffect(Unit) calls onClose once on entering None rather than on each
        // recomposition. An Available state with an empty list shows nothing and does not close.
        PayWallViewState.None -> LaunchedEffect(Unit) { onClose() }
    }
}
