package nl.pellatix.edition.feature.edition.edition

import androidx.compose.runtime.Composable
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.temptation.presentation.ui.PayWallPresenter

/**
 * Shows every paywall held by the available state, one presenter per entry, all sharing the same
 * back and event callbacks.
 */
@Composable
fun BlockingPayWall(
    payWall: PayWallState.Available,
    onBackClick: () -> Unit,
    onPayWallEvent: (PayWallRouter.Destination) -> Unit,
) {
    // An empty list renders nothing, so the screen stays unblocked.
    payWall.payWalls.forEach { wall ->
        PayWallPresenter(
            payWall = wall,
            onDismissIfNotAble = onBackClick,
            onPayWallEvent = onPayWallEvent,
        )
    }
}
