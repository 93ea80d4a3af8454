package nl.pellatix.edition.overview.presentation.screen

import androidx.compose.runtime.Immutable
import nl.pellatix.edition.overview.presentation.model.OverviewBodyViewData

/**
 * Marked immutable so Compose can skip recomposition when an equal instance arrives.
 */
@Immutable
data class OverviewViewData(
    val id: String,
    val body: List<OverviewBodyViewData>,
)
