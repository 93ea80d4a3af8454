package nl.pellatix.edition.feature.legacy.edition.mappers

import javax.inject.Inject

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkState
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionResult
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.feature.legacy.edition.model.EditionPageControlViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionViewState
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.ui.utils.toViewData

/**
 * Turns the edition result, paywall state, toggle and coach-mark state into one screen state for
 * the edition page.
 */
internal class EditionPageViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
    private val editionSectionViewDataMapper: EditionSectionViewDataMapper,
) {

    fun invoke(
        payWallState: PayWallState,
        mobileEditionResult: EditionResult,
        toggleSelection: EditionToggleSelection,
        editionNameFromArchive: Map<String, String>,
        editionCoachMarkState: EditionCoachMarkState,
    ): EditionViewState {
        // Initial and Loading both map to Loading with the current toggle, so the toggle can still
        // be shown while data arrives.
        return when (mobileEditionResult) {
            EditionResult.Initial -> EditionViewState.Loading(toggleSelection)
            is EditionResult.Loading -> EditionViewState.Loading(toggleSelection)
            is EditionResult.Error -> EditionViewState.Error(
                mobileEditionResult.editionId,
                mobileEditionResult.domainError.toViewData()
            )
            is EditionResult.Success -> mobileEditionResult.mapSuccessfulResponse(
                payWallState,
                toggleSelection,
                editionNameFromArchive,
                editionCoachMarkState,
                editionSectionViewDataMapper,
            )
        }
    }

    /**
     * Receives the section mapper as a parameter, although the class also holds the same mapper as
     * a property.
     */
    internal fun EditionResult.Success.mapSuccessfulResponse(
        payWallState: PayWallState,
        toggleSelection: EditionToggleSelection,
        editionNameFromArchive: Map<String, String>,
        editionCoachMarkState: EditionCoachMarkState,
        editionSectionViewDataMapper: EditionSectionViewDataMapper,
    ): EditionViewState {
        // An available paywall blocks the whole page, so no edition, archive or toggle data is
        // mapped in that case.
        return when (payWallState) {
            is PayWallState.Available -> {
                EditionViewState.BlockingPayWall(payWallState)
            }
            PayWallState.None -> {
                val editionViewData = mapToDigitalEditionViewData(
                    editionData = this,
                    toggleSelection = toggleSelection,
                    brand = brand,
                    editionSectionViewDataMapper = editionSectionViewDataMapper,
                )

                // The background color depends on whether the classic edition is missing, so this
                // is derived before the color is picked.
                val isClassicEditionNotAvailable =
                    editionViewData is EditionViewData.ClassicEditionNotAvailable

                val archiveViewData = mapToEditionArchiveViewData(
                    editionResultSuccess = this,
                    editionArchiveNamesFromDateKeyMap = editionNameFromArchive,
                    brand = brand,
                )

                val toggleViewData = mapToToggleViewData(toggleSelection, brand)
                val color = mapToBackgroundColor(toggleSelection, isClassicEditionNotAvailable)
                val coachMarkViewData = editionCoachMarkState.toViewData()
                // Archive, toggle, coach mark and color are grouped so the page controls are built
                // separately from the edition content.
                val pageControlViewData = EditionPageControlViewData(
                    archiveViewData = archiveViewData,
                    toggleViewData = toggleViewData,
                    editionCoachMarkViewData = coachMarkViewData,
                    backgroundColor = color,
                )

                EditionViewState.ShowViewData(pageControlViewData, editionViewData)
            }
        }
    }
}
