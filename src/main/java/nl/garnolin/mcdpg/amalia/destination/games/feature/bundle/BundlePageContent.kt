package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.common.CommonDetailsToolbar
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType

@Composable
internal fun BundlePageContent(
    viewState: BundleViewState.BundleState,
    onGameClick: (GameClickEvent) -> Unit,
    onBack: () -> Unit,
    onFeedbackClick: (() -> Unit)?,
) {
    val material = LocalThemeData.current.material
    val toolbar = LocalThemeData.current.toolbar
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = material.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only a Ready state has a title; while loading the toolbar gets null.
        val name = (viewState as? BundleViewState.BundleState.Ready)?.bundle?.title

        CommonDetailsToolbar(toolbar, onBack, onFeedbackClick, name)

        when (viewState) {
            is BundleViewState.BundleState.Loading -> {
                // Loading shows fixed placeholder items in the same layout as real games, so the
                // page does not jump when data arrives.
                Bundle(
                    slug = "",
                    items = BundleSkeletonData.items,
                    onGameClick = {},
                    showAsSkeleton = true,
                )
            }

            is BundleViewState.BundleState.Ready -> {
                Bundle(
                    slug = viewState.bundle.trackingVariables.slug,
                    items = viewState.bundle.items,
                    onGameClick = onGameClick,
                    showAsSkeleton = false,
                )
            }

            else -> {}
        }
    }
}

@Composable
private fun Bundle(
    slug: String,
    items: ImmutableList<GameListItem>,
    onGameClick: (GameClickEvent) -> Unit,
    showAsSkeleton: Boolean,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        items.forEachIndexed { index, bundleGame ->
            bundleGameListItem(
                gameListItem = bundleGame,
                showAsSkeleton = showAsSkeleton,
                onGameClick = { onGameClick(GameClickEvent(it, index, TrackingListType.Bundle(slug))) },
                showDivider = bundleGame != items.last(),
            )
        }

        // Trailing space below the last game
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
