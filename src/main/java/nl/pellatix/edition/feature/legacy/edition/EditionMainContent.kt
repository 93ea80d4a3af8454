package nl.pellatix.edition.feature.legacy.edition

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.feature.legacy.edition.model.EditionViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionViewState
import nl.pellatix.edition.feature.legacy.edition.paywall.BlockingPayWall
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.toggle.ToggleSelection
import nl.pellatix.ui.widget.eom.LoadingStateEdition
import nl.pellatix.ui.widget.genericviews.GenericViews

/**
 * Picks one screen per view state; only the callbacks the chosen branch needs are used.
 */
@Composable
internal fun EditionMainContent(
    state: EditionViewState,
    onNavigationEvent: (NavigationEvent) -> Unit,
    onNavigateToPaywallEvent: (PayWallRouter.Destination) -> Unit,
    digitalEditionView: @Composable (EditionViewData.DigitalEdition) -> Unit,
    onToggleSelectionChange: (ToggleSelection) -> Unit,
    onDatePickerClick: () -> Unit,
    onToggleCoachMarkCloseClick: () -> Unit,
    onCnvClick: (EditionViewData.ClassicEdition) -> Unit,
    onErrorStateRetryClick: () -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    // States other than the four matched ones render nothing at all.
    when (state) {
        is EditionViewState.BlockingPayWall -> BlockingPayWall(
            payWall = state.payWallState,
            onBackClick = remember(onNavigationEvent) { { onNavigationEvent(NavigationEvent.Back) } },
            onPayWallEvent = onNavigateToPaywallEvent,
        )
        is EditionViewState.ShowViewData -> EditionContentContainer(
            viewState = state,
            digitalEditionView = digitalEditionView,
            onToggleSelectionChange = onToggleSelectionChange,
            onDatePickerClick = onDatePickerClick,
            onToggleCoachMarkCloseClick = onToggleCoachMarkCloseClick,
            onCnvClick = onCnvClick,
            onErrorStateRetryClick = onErrorStateRetryClick,
            snackbarHostState = snackbarHostState,
        )
        is EditionViewState.Error -> ErrorScreen(viewData = state.error, snackbarHostState = snackbarHostState, onRetryClick = onErrorStateRetryClick)
        is EditionViewState.Loading ->
            if (state.style == EditionToggleSelection.Classic) {
                // The Classic style shows the generic loader instead of the edition skeleton.
                GenericViews.LoadingState()
            } else {
                // The top inset is Size.x650 plus Size.x300, pushing the skeleton below the header
                // area; the sides use Size.x200.
                LoadingStateEdition(
                    modifier = Modifier.padding(start = Size.x200, top = Size.x650 + Size.x300, end = Size.x200),
                )
            }
        else -> {}
    }
}
