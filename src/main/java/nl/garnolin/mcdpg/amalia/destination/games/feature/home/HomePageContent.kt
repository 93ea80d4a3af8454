package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore.ExplorePage
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.widget.HomeToolbar

/**
 * Stateless layout for the games home screen: the toolbar sits above the explore page, and every
 * click is forwarded to the caller so that this composable needs no injected dependencies.
 */
@Composable
internal fun HomePageContent(
    scrollToTop: Flow<Unit>,
    onBack: () -> Unit,
    onBundleClick: (BundleClickEvent) -> Unit,
    onGameClick: (GameClickEvent) -> Unit,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
    onFeedbackClick: (() -> Unit)?,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Passing a null onFeedbackClick lets the toolbar tell that no feedback launcher is
        // configured, rather than getting a lambda that does nothing.
        HomeToolbar(onFeedbackClick = onFeedbackClick)

        ExplorePage(
            scrollToTop = scrollToTop,
            onBack = onBack,
            onNewsItemClick = onNewsItemClick,
            onBundleClick = onBundleClick,
            onGameClick = onGameClick,
        )
    }
}
