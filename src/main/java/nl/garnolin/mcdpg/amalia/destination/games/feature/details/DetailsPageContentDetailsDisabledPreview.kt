package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData

@Suppress("ktlint")
internal object DetailsPageContentDetailsDisabledPreview {
  @Composable
  public operator fun invoke(): Unit {
    val data: GamesDestinationMockData = GamesDestinationMockData
    // Shows the full mock detail with push Disabled, covering the case where push cannot be
    // toggled. The callbacks stay no-ops.
    DetailsPageContentDetails(
        data.detail.info,
        data.detail.variants.selectedGameVariantIndex,
        data.detail.variants.entries,
        DetailsViewState.Details.Ready.PushState.Disabled,
        {},
        {},
        {})
  }
}
