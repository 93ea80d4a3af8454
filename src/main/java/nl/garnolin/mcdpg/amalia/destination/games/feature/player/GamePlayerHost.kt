package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.lifecycle.OnLifecycleEvent
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel

@Composable
public fun GamePlayerHost(
    data: GamePlayerHostData?,
    onResume: () -> Unit,
    contract: AmaliaGamesDestinationPlayerResultContract = AmaliaKoinContext.instance
        .requireRootScope().get(),
    model: GamePlayerHostViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get())
) {
    val launcher = rememberLauncherForActivityResult(contract = contract) { result ->
        model.onResultReceived(result)
    }

    // Saved across recreation, so an effect re-run for the same data does not start the player a
    // second time.
    val isActivityStarted = rememberSaveable { mutableStateOf(false) }
    // Resuming the host, for instance after the player closes, clears the flag so the next data
    // can launch again.
    OnLifecycleEvent(event = Lifecycle.Event.ON_RESUME) {
        onResume()

        // Reset value to false after resuming activity.
        isActivityStarted.value = false
    }

    // Re-runs whenever data changes; null data starts nothing.
    LaunchedEffect(data) {
        data?.let {
            navigateToGamePlayer(launcher, isActivityStarted, it.publicationId, it.startParams)
        }
    }

    val viewState = model.viewState
    viewState.error?.let {
        // Only a gone publication shows a dialog; other errors stay in the view state without
        // being shown.
        if (it is AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone) {
            ActionDialog(
                modifier = Modifier.testTag("GamePublicationGoneDialog"),
                title = it.title,
                message = it.message,
                ctaText = it.cta,
                onCtaClick = { model.onErrorConsumed(it) },
                onDismiss = { model.onErrorConsumed(it) }
            )
        }
    }
}

private fun navigateToGamePlayer(
    launcher: ManagedActivityResultLauncher<AmaliaGamesDestinationPlayerConfig, AmaliaGamesDestinationPlayerResult>,
    isActivityStarted: MutableState<Boolean>,
    publicationId: String,
    startParams: Map<String, String>?
) {
    // The flag is set only after a launch; while it is true, further launches are skipped until
    // the next resume.
    if (isActivityStarted.value) return
    launcher.launch(AmaliaGamesDestinationPlayerConfig(publicationId, startParams))
    isActivityStarted.value = true
}
