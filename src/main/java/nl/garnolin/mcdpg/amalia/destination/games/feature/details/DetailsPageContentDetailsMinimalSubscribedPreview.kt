package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

@Suppress("ktlint")
internal object DetailsPageContentDetailsMinimalSubscribedPreview {
  @Composable
  public operator fun invoke(): Unit {
    val data: GamesDestinationMockData = GamesDestinationMockData
    // Uses the minimal detail info and items, but takes the selected index from the full detail.
    // Subscribed push state, with no-op callbacks.
    DetailsPageContentDetails(
        data.detailMinimal.info,
        data.detail.variants.selectedGameVariantIndex,
        data.detailMinimal.variants.entries,
        DetailsViewState.Details.Ready.PushState.Subscribed,
        {},
        {},
        {})
  }
}
