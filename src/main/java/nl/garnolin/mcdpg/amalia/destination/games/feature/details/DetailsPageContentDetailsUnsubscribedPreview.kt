package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

@Suppress("ktlint")
internal object DetailsPageContentDetailsUnsubscribedPreview {
  @Composable
  public operator fun invoke(): Unit {
    val data: GamesDestinationMockData = GamesDestinationMockData
    // Renders the full mock detail in the Unsubscribed push state. The three callbacks are no-ops,
    // so taps do nothing here.
    DetailsPageContentDetails(
        data.detail.info,
        data.detail.variants.selectedGameVariantIndex,
        data.detail.variants.entries,
        DetailsViewState.Details.Ready.PushState.Unsubscribed,
        {},
        {},
        {})
  }
}
