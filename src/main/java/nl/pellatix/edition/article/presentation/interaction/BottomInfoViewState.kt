package nl.pellatix.edition.article.presentation.interaction

import nl.pellatix.edition.article.model.information.InformationViewData

/**
 * Hidden shows no bottom info; Visible carries the data to render.
 */
internal sealed class BottomInfoViewState {
    data object Hidden : BottomInfoViewState()

    data class Visible(val informationViewData: InformationViewData) : BottomInfoViewState()
}
