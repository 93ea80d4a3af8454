package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.Composable

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.feature.bundle.BundleViewState.BundleState

@Composable
private fun BundlePageContentPreview() {
    // Shows the Ready state with skeleton items and empty callbacks, so the preview needs no
    // repository or tracking.
    BundlePageContent(
        BundleState.Ready(
            bundle = GameBundleDetails(
                "Bundle title",
                "Bundle subtitle",
                BundleSkeletonData.items,
                GameBundleDetails.TrackingVariables("slug")
            )
        ),
        {},
        {},
        {}
    )
}
