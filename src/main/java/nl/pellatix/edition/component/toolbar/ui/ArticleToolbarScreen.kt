package nl.pellatix.edition.component.toolbar.ui

import androidx.compose.runtime.Composable
import nl.pellatix.edition.component.toolbar.ToolbarViewState

/**
 * Chooses the toolbar variant for the view state; the callbacks take nullable values, so handlers
 * must cope with null.
 */
@Composable
fun ArticleToolbarScreen(
    state: ToolbarViewState,
    onNavigationClick: (ToolbarViewData.ToolbarNavigation?) -> Unit,
    onToolbarActionClicked: (ToolbarViewData.ToolbarAction?) -> Unit,
) {
    when (state) {
        is ToolbarViewState.Content -> {
            Toolbar(
                viewData = state.viewData,
                onNavigationClick = onNavigationClick,
                onActionClick = onToolbarActionClicked,
            )
        }

        // Hidden and any unlisted state render nothing, so no toolbar space is taken.
        ToolbarViewState.Hidden -> {}

        // The paywall toolbar offers navigation only; action clicks are not passed on.
        ToolbarViewState.PayWall -> PayWallToolbar(
            onNavigationClick = onNavigationClick,
        )

        else -> {}
    }
}
