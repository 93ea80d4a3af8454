package nl.pellatix.edition.feature.edition.edition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.feature.edition.classicpaper.ClassicPaperCoverScreen
import nl.pellatix.edition.feature.edition.edition.model.EditionScreenViewState
import nl.pellatix.edition.feature.edition.header.EditionLocalHeader
import nl.pellatix.edition.navigation.model.NavigationEvent

/**
 * Lays out the local edition screen: the header with its refresh action on top, then the classic
 * paper cover below it, both starting at the leading edge.
 */
@Composable
fun EditionLocalContentContainer(
    modifier: Modifier = Modifier,
    viewData: EditionScreenViewState.Content.LocalScreenViewData,
    onClassicPaperClick: (NavigationEvent.ClassicNewspaperEdition) -> Unit,
    onRefreshClick: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header only receives the refresh callback; classic paper clicks are handled by the
        // cover below, not by the header.
        EditionLocalHeader(
            viewData = viewData.headerViewData,
            onRefreshClick = onRefreshClick,
        )
        // Forwards the cover's navigation event to the caller unchanged.
        ClassicPaperCoverScreen(onNavigationEvent = { classicPaperClickEvent ->
            onClassicPaperClick(classicPaperClickEvent)
        })
    }
}
