package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun HomePage(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    model: HomeViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    module: AmaliaDestinationGamesModule = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    // The context is read during composition and captured by the click lambdas, because they run
    // outside composition where LocalContext cannot be read.
    val context = LocalContext.current

    HomePageContent(
        scrollToTop = scrollToTop,
        onBack = onBack,
        onBundleClick = onBundleClick,
        onGameClick = onGameClick,
        onNewsItemClick = { module.urlLauncher?.onOpenUrl(context, it.url) },
        onFeedbackClick = module.feedbackLauncher?.let { launcher ->
            { launcher.launchFeedback(context) }
        },
    )

    // The screen view is tracked through TrackPage rather than on every recomposition.
    TrackPage { model.trackHomeViewed() }
}
