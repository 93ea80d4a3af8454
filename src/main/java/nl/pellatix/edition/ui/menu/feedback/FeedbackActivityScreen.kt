package nl.pellatix.edition.ui.menu.feedback

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ToolbarViewState
import nl.pellatix.edition.ui.components.android.FragmentContainer
import nl.pellatix.edition.ui.components.system.ApplySystemBarColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.menu.SettingsMenuToolbar
import nl.pellatix.edition.viewdata.ResourceColor
import nl.pellatix.ui.widget.genericviews.GenericViews

@Composable
fun FeedbackActivityScreen(
    viewModel: FeedbackViewModel = hiltViewModel(),
    fragmentManager: FragmentManager,
    onBackClick: () -> Unit,
) {
    val context = LocalContext.current
    // Called on every recomposition with the current context; the view model loads the form once.
    viewModel.initLorrovia(context)

    val state by viewModel.viewState.collectAsStateWithLifecycle()
    val toolbarState by viewModel.toolbarState.collectAsStateWithLifecycle()

    ApplySystemBarColors(ResourceColor(R.color.service_toolbar)())
    // Back presses go to the same callback as the toolbar navigation icon, so both exits leave the
    // screen the same way.
    BackHandler(onBack = onBackClick)

    Scaffold(
        topBar = { FeedbackToolbar(toolbarState, onNavigationClick = onBackClick) },
        bottomBar = {},
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentAlignment = Alignment.TopCenter,
        ) {
            FeedbackContent(state, fragmentManager, onBackClick)
        }
    }
}

@Composable
private fun FeedbackToolbar(
    state: ToolbarViewState,
    onNavigationClick: () -> Unit,
) {
    // Only the Content state draws a toolbar; any other state leaves the top bar empty.
    if (state is ToolbarViewState.Content) {
        SettingsMenuToolbar(state.viewData) { onNavigationClick() }
    }
}

@Composable
private fun FeedbackContent(
    state: FeedbackViewState,
    fragmentManager: FragmentManager,
    onBackClick: () -> Unit,
) {
    when (state) {
        is FeedbackViewState.Closed -> {
            // Closed and Error call onBackClick directly during composition, so it runs again on
            // every recomposition while the state stays unchanged.
            onBackClick()
        }
        is FeedbackViewState.Error -> {
            Toast.makeText(LocalContext.current, state.message, Toast.LENGTH_SHORT).show()
            onBackClick()
        }
        is FeedbackViewState.Loading -> GenericViews.LoadingState()
        is FeedbackViewState.Success -> {
            // Success attaches the form's fragment through the host FragmentManager, so the
            // fragment lives outside Compose state and is added inside the container view.
            FragmentContainer(Modifier.fillMaxSize(), fragmentManager) { containerId ->
                add(containerId, state.form.fragment)
            }
        }
        else -> Unit
    }
}
