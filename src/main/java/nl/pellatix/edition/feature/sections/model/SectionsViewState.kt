package nl.pellatix.edition.feature.sections.model

import nl.pellatix.edition.sections.R
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.viewdata.ResourceString

sealed class SectionsViewState {
    data object Loading : SectionsViewState()
    data class Error(val error: ErrorViewData) : SectionsViewState()

    /**
     * Declared on the sealed base, so every state, including Loading and Error, reports the same
     * tracking title.
     */
    val trackingTitle = ResourceString(R.string.LiveFeed_sections_title)

    data class Success(val sections: SectionsViewData) : SectionsViewState()
}
