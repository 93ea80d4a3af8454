package nl.pellatix.edition.component.toolbar

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData

/**
 * Content is the only state that carries view data; Hidden and PayWall render no toolbar actions.
 */
sealed class ToolbarViewState {
    data object Hidden : ToolbarViewState()
    data object PayWall : ToolbarViewState()
    data class Content(val viewData: ToolbarViewData) : ToolbarViewState()
}
