package nl.pellatix.edition.overview.presentation.model

import androidx.compose.runtime.Immutable

/**
 * Marked Immutable so Compose can skip recomposing when an equal instance is passed again.
 */
@Immutable
sealed class OverviewBodyViewData
