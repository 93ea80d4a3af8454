package nl.pellatix.edition.feature.legacy.edition.model

import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.ui.components.error.ErrorViewData

/**
 * States the edition screen can be in; exactly one is rendered at a time, so each case carries
 * everything its screen needs.
 */
sealed class EditionViewState {
    data class Loading(val style: EditionToggleSelection) : EditionViewState()
    data class ShowViewData(
        val editionPageControlViewData: EditionPageControlViewData,
        val editionViewData: EditionViewData
    ) : EditionViewState()

    /**
     * Not a data class, so two instances compare by identity and a new one always counts as a
     * change.
     */
    class BlockingPayWall(val payWallState: PayWallState.Available) : EditionViewState()

    /**
     * The edition id is private, so it only affects equality and is not read by the screen.
     */
    data class Error(
        private val editionId: String?,
        val error: ErrorViewData
    ) : EditionViewState()
}
