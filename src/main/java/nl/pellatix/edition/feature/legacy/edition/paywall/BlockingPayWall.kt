package nl.pellatix.edition.feature.legacy.edition.paywall

import androidx.compose.runtime.Composable

import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.temptation.presentation.ui.PayWallPresenter

@Composable
fun BlockingPayWall(
    payWall: PayWallState.Available,
    onBackClick: () -> Unit,
    onPayWallEvent: (PayWallRouter.Destination) -> Unit
) {
    // Every wall in the state is shown in list order; an empty list renders nothing.
    payWall.payWalls.forEach { wall ->
        PayWallPresenter(
            payWall = wall,
            onDismissIfNotAble = onBackClick,
            onPayWallEvent = onPayWallEvent
        )
    }
}
