package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback.FeedbackRequestDialog
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.push.PushSubscribedDialog
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Default arguments resolve the view model from the Amalia Koin scope with gameId and variant as
 * parameters, and fail with "Inject koin instances" if no Koin instance is registered.
 */
@Composable
internal fun DetailsPage(
    gameId: String,
    variant: NavigationDestination.Details.Variant,
    onBack: () -> Unit,
    onPublicationClick: (publicationId: String) -> Unit,
    viewModel: DetailsViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = {
            parametersOf(
                gameId,
                variant
            )
        }
    ),
    module: AmaliaDestinationGamesModule = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get()
) {
    val context = LocalContext.current

    ErrorSnackbarLauncher(
        e = viewModel.viewState.error,
        onBack = onBack,
        onRetry = viewModel::refresh,
        onConsumed = viewModel::onErrorConsumed
    )

    // The publication click is forwarded to the caller first and tracked afterwards.
    DetailsPageContent(
        viewState = viewModel.viewState.details,
        onSubscribePush = viewModel::subscribePush,
        onUnsubscribePush = viewModel::unsubscribePush,
        onBack = onBack,
        onPublicationClick = { publicationId ->
            onPublicationClick(publicationId)
            viewModel.trackPublicationClick(publicationId)
        },
        onFeedbackClick = when (module.feedbackLauncher != null) {
            true -> {
                {
                    // The null check above guards this call; reading the property again assumes it
                    // still returns the same non-null launcher when the lambda runs.
                    module.feedbackLauncher!!.launchFeedback(context)
                }
            }
            // Passing null rather than a no-op lambda lets the content tell that no feedback
            // launcher is configured.
            false -> null
        }
    )

    // Both the feedback and dismiss paths mark the request as seen, so the dialog is not shown
    // again for the same state.
    FeedbackRequestDialog(
        showDialog = viewModel.viewState.isFeedbackRequestVisible,
        onCtaClick = {
            module.feedbackLauncher?.launchFeedback(context)
            viewModel.onFeedbackRequestSeen()
        },
        onDismiss = viewModel::onFeedbackRequestSeen
    )

    PushSubscribedDialog(
        showDialog = viewModel.viewState.isPushSubscribedDialogVisible,
        onClose = viewModel::onPushSubscribedDialogSeen
    )

    // Tracking the game detail runs through TrackPage instead of directly in the composable body.
    TrackPage {
        viewModel.trackGameDetail(gameId)
    }
}
