package nl.pellatix.edition.feature.edition.edition.model

import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.feature.edition.shared.model.PaperViewData
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.ui.components.error.ErrorViewData

/**
 * Sealed, so screens can handle every state in an exhaustive `when`.
 */
sealed class EditionScreenViewState {
    /**
     * Only the `Available` pay-wall state can block the screen.
     */
    data class BlockingPayWall(val payWallState: PayWallState.Available) : EditionScreenViewState()

    /**
     * Loading carries the toggle selection, so the matching style is known before content arrives.
     */
    data class Loading(val style: EditionToggleSelection) : EditionScreenViewState()

    sealed class Content: EditionScreenViewState() {
        /**
         * Each content variant pairs a header with paper data of the same kind, Local with Local
         * and Live with Live.
         */
        data class LocalScreenViewData(
            val headerViewData: EditionHeaderViewData.Local,
            val paperViewData: PaperViewData.LocalContent,
        ) : Content()

        data class LiveScreenViewData(
            val paperViewData: PaperViewData.LiveContent,
            val headerViewData: EditionHeaderViewData.Live,
            val editionToggleSelection: EditionToggleSelection,
        ) : EditionScreenViewState.Content()
    }

    data class Error(val error: ErrorViewData) : EditionScreenViewState()
}
