package nl.pellatix.edition.feature.legacy.edition.model

import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.ui.components.error.ErrorViewData

sealed class EditionPageViewData {
    data class ShowViewData(
        val editionPageControlViewData: EditionPageControlViewData,
        val editionViewData: EditionViewData
    ) : EditionPageViewData()

    data class Loading(
        val style: EditionToggleSelection = EditionToggleSelection.Digital
    ) : EditionPageViewData()

    /**
     * editionId is private, so it counts in equals and toString but cannot be read from outside.
     */
    data class Error(
        private val editionId: String?,
        val error: ErrorViewData
    ) : EditionPageViewData()

    /**
     * This is not a data class, so two instances compare by identity.
     */
    class BlockingPayWall(val payWallState: PayWallState.Available) : EditionPageViewData()
}
