package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

@Suppress("ktlint")
internal object DetailsPageContentDetailsLoadingPreview {
  @Composable
  public operator fun invoke(): Unit {
    val data: GamesDestinationMockData = GamesDestinationMockData
    // Shows the full mock detail while the push state is Loading. The callbacks are empty, so the
    // state never moves on.
    DetailsPageContentDetails(
        data.detail.info,
        data.detail.variants.selectedGameVariantIndex,
        data.detail.variants.entries,
        DetailsViewState.Details.Ready.PushState.Loading,
        {},
        {},
        {})
  }
}
