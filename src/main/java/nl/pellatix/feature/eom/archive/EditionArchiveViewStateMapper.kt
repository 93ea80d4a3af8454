package nl.pellatix.feature.eom.archive

import javax.inject.Inject

import nl.pellatix.common.DpgBrand
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.eom.archive.FetchEditionArchiveError
import nl.pellatix.domain.eom.archive.entity.MobileEditionArchive
import nl.pellatix.edition.feature.eom.R
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * Maps an archive fetch result to screen state, styled for the injected brand.
 */
class EditionArchiveViewStateMapper @Inject constructor(
    private val brand: DpgBrand,
) {

    /**
     * Built once per mapper and reused; the update-required variant differs only by isUpdateRequired.
     */
    private val errorViewData = ErrorViewData(
        illustration = R.drawable.error_generic_icon,
        message = ResourceString(R.string.Android_snackbar_error_generic),
        actionText = ResourceString(R.string.Android_snackbar_error_retryButton),
    )
    private val errorViewDataWithRequiredUpdate = errorViewData.copy(isUpdateRequired = true)

    /**
     * A null selectedEditionId becomes an empty string, so an item is marked selected only if its
     * id equals that string.
     */
    operator fun invoke(
        result: ResultOf<List<MobileEditionArchive>, FetchEditionArchiveError>,
        selectedEditionId: String?
    ): EomArchiveScreenState = when(result) {
        is ResultOf.Success -> EomArchiveScreenState.Success(
            headerViewData = getEditionArchiveHeaderViewData(),
            archiveItems = getEditionArchiveItemsViewData(result.value, selectedEditionId.orEmpty())
        )
        is ResultOf.Error -> when(result.error) {
            is FetchEditionArchiveError.EmptyArchive -> EomArchiveScreenState.EmptyArchive
            // Update-required and unknown errors both keep the header visible; only the error view
            // data differs. EmptyArchive carries no header.
            FetchEditionArchiveError.AppUpdateRequired -> EomArchiveScreenState.Error(
                headerViewData = getEditionArchiveHeaderViewData(),
                errorViewData = errorViewDataWithRequiredUpdate
            )
            is FetchEditionArchiveError.Unknown -> EomArchiveScreenState.Error(
                headerViewData = getEditionArchiveHeaderViewData(),
                errorViewData = errorViewData
            )
        }
    }

    /**
     * Preserves input order and yields one item per archive entry; an empty list gives an empty
     * Success rather than EmptyArchive.
     */
    private fun getEditionArchiveItemsViewData(
        items: List<MobileEditionArchive>,
        selectedEditionId: String
    ) = items.map { archiveItem ->
        EditionArchiveItemViewData(
            id = archiveItem.id,
            title = StyleableViewDataString(
                text = RawString(archiveItem.title),
                style = brand.archiveItemTitleStyle
            ),
            subtitleStyle = brand.archiveItemSubTitleStyle,
            titleColor = RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000),
            subtitleColor = RawColor(AppLightColors.neutral_800, AppDarkColors.neutral_800),
            dividerColor = RawColor(AppLightColors.neutral_300, AppDarkColors.neutral_300),
            isEditionSelected = archiveItem.id == selectedEditionId,
            editionSelectedText = ResourceString(R.string.Archive_list_opened),
            offlineAvailable = archiveItem.isOfflineAvailable,
            offlineAvailableText = ResourceString(R.string.Archive_list_offlineAvailable)

        )
    }

    /**
     * Light and dark colors use the same neutral token, so both themes map to the same named
     * shade.
     */
    private fun getEditionArchiveHeaderViewData() = EditionArchiveHeaderViewData(
        text = brand.archiveHeader,
        textColor = RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000),
        backgroundColor = RawColor(AppLightColors.neutral_400, AppDarkColors.neutral_400)
    )

}
