package nl.pellatix.edition.overview.presentation.overview.ui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.component.toolbar.ToolbarViewState
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.overview.presentation.overview.OverviewViewModel
import nl.pellatix.edition.overview.presentation.overview.OverviewViewState
import nl.pellatix.edition.ui.components.error.ErrorScreen

@Composable
fun OverviewScreen(
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    val viewModel = hiltViewModel<OverviewViewModel>()
    // Collection pauses while the lifecycle is below started, so the toolbar keeps its last value
    // in the background.
    val toolbarViewState by viewModel.toolbarViewState.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            OverviewToolbar(
                state = toolbarViewState,
                onNavigationEvent = onNavigationEvent
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // The view state is collected inside the scaffold content, so its updates recompose
            // only this box and leave the toolbar alone.
            val viewState by viewModel.viewState.collectAsStateWithLifecycle()
            // Crossfade keys on the whole state object, so a new state of the same kind with
            // different data also fades over 600 ms.
            Crossfade(
                targetState = viewState,
                animationSpec = tween(600),
                label = "cross fade overview state"
            ) { currentState ->
                when (currentState) {
                    is OverviewViewState.Error -> ErrorScreen(
                        errorViewData = currentState.errorViewData,
                        onReloadClick = viewModel::onRetryClick
                    )

                    // Loading is matched by equality rather than by type, so it must stay a single
                    // object.
                    OverviewViewState.Loading -> OverviewLoadingContent()
                    is OverviewViewState.Success -> OverviewScreenContent(currentState.viewData)
                    else -> {}
                }
            }
        }
    }
}

@Composable
private fun OverviewToolbar(
    state: ToolbarViewState,
    onNavigationEvent: (NavigationEvent) -> Unit
) {
    // When has no else branch here, so adding a toolbar state breaks the build until it is
    // handled.
    when (state) {
        is ToolbarViewState.Content -> Toolbar(
            viewData = state.viewData,
            onBackClick = { onNavigationEvent(NavigationEvent.Back) },
            onSettingsClick = { onNavigationEvent(NavigationEvent.Settings) }
        )

        ToolbarViewState.Hidden -> {
            // Not shown
        }

        ToolbarViewState.PayWall -> {
            // Not shown
        }
    }
}
