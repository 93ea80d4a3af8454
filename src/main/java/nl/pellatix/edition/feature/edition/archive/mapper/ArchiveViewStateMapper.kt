package nl.pellatix.edition.feature.edition.archive.mapper

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.feature.edition.archive.ArchiveScreenViewState
import nl.pellatix.edition.feature.edition.archive.model.ArchiveHeaderViewData
import nl.pellatix.edition.feature.edition.archive.model.ArchiveItemViewData
import nl.pellatix.edition.feature.edition.shared.PapersViewState
import nl.pellatix.edition.feature.edition.shared.model.PaperViewData
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString

class ArchiveViewStateMapper @Inject constructor(
    private val brand: DpgBrand,
) {
    /**
     * Loading carries no header; Error and LiveContent both rebuild the header from the brand.
     */
    operator fun invoke(archiveListState: PapersViewState): ArchiveScreenViewState = when (archiveListState) {
        is PapersViewState.Loading -> ArchiveScreenViewState.Loading
        is PapersViewState.Error -> ArchiveScreenViewState.Error(
            headerViewData = getEditionArchiveHeaderViewData(),
            errorViewData = if (archiveListState.error == GeneralDomainError.UpdateRequired) {
                // An UpdateRequired error gets its own error view data; any other error falls back
                // to the general one.
                PapersViewState.errorViewDataWithRequiredUpdate
            } else {
                PapersViewState.errorViewData
            }
        )
        is PapersViewState.Content.LivePapers -> {
            // The currently shown paper's digitalPaperId marks which archive item gets the opened
            // icon.
            ArchiveScreenViewState.LiveContent(
                headerViewData = getEditionArchiveHeaderViewData(),
                archiveItems = getEditionArchiveItemsViewData(
                    archiveListState.liveContentPaperViewDataViewData,
                    archiveListState.paperViewData.digitalPaperId
                )
            )
        }
        // Local papers have no archive here and show the error state.
        is PapersViewState.Content.LocalPapers -> ArchiveScreenViewState.Error(
            headerViewData = getEditionArchiveHeaderViewData(),
            errorViewData = PapersViewState.errorViewData
        )
    }

    /**
     * Keeps the input order and makes one item per paper; an empty list gives no items. If several
     * papers share selectedEditionId, each of them shows the opened icon.
     */
    private fun getEditionArchiveItemsViewData(
        papers: List<PaperViewData.LiveContent>,
        selectedEditionId: String
    ): List<ArchiveItemViewData> =
        papers.map { paper ->
            ArchiveItemViewData(
                id = paper.digitalPaperId,
                title = StyleableViewDataString(RawString(paper.title.text), brand.getArchiveItemTitleStyle()),
                subtitleStyle = brand.getArchiveItemSubTitleStyle(),
                titleColor = RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000),
                subtitleColor = RawColor(AppLightColors.neutral_800, AppDarkColors.neutral_800),
                dividerColor = RawColor(AppLightColors.neutral_300, AppDarkColors.neutral_300),
                isEditionSelected = paper.digitalPaperId == selectedEditionId,
                editionSelectedText = ResourceString(R.string.Archive_list_opened),
            )
        }

    /**
     * Colours pair a light and a dark theme value from the same neutral step, so both themes use
     * the same palette position.
     */
    private fun getEditionArchiveHeaderViewData() = ArchiveHeaderViewData(
        text = brand.getArchiveHeader(),
        textColor = RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000),
        backgroundColor = RawColor(AppLightColors.neutral_400, AppDarkColors.neutral_400),
    )

}
