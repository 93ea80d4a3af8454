package nl.pellatix.edition.feature.legacy.edition.mappers

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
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
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.Edition
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.domaindata.legacy.edition.domain.model.getId
import nl.pellatix.edition.feature.legacy.edition.R
import nl.pellatix.edition.feature.legacy.edition.coachmark.EditionCoachMarkViewData
import nl.pellatix.edition.feature.legacy.edition.model.EditionArchiveViewData
import nl.pellatix.edition.feature.legacy.edition.stringValueOf
import nl.pellatix.edition.feature.legacy.edition.widget.CnvCoverViewData.CnvCoverViewStyle
import nl.pellatix.edition.navigation.model.EditionInitialToggleState
import nl.pellatix.edition.ui.components.banner.createInformationBannerViewData
import nl.pellatix.edition.ui.components.button.dropdown.dropDownMenuButtonPrimaryTextStyle
import nl.pellatix.edition.ui.components.button.dropdown.dropDownMenuButtonSecondaryTextStyle
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.toggle.ToggleSelection
import nl.pellatix.edition.ui.components.toggle.ToggleViewData
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Turns the edition result, paywall state, toggle and coach-mark state into one screen state for
 * the edition page.
 */
internal class EditionPageViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
    private val editionSectionViewDataMapper: EditionSectionViewDataMapper,
) {

    operator fun invoke(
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
                    toggleSelection = toggleSelection,
                    brand = brand,
                    editionSectionViewDataMapper = editionSectionViewDataMapper,
                )

                // The background color depends on whether the classic edition is missing, so this
                // is derived before the color is picked.
                val isClassicEditionNotAvailable =
                    editionViewData is EditionViewData.ClassicEditionNotAvailable

                val archiveViewData = mapToEditionArchiveViewData(
                    namesFromArchive = editionNameFromArchive,
                    brand = brand,
                )

                val toggleViewData = toggleSelection.mapToToggleViewData(brand)
                val color = toggleSelection.mapToBackgroundColor(isClassicEditionNotAvailable)
                val coachMarkViewData = editionCoachMarkState.toViewData()
                // Archive, toggle, coach mark and color are grouped so the page controls are built
                // separately from the edition content.
                val pageControlViewData = EditionPageControlViewData(
                    editionArchiveViewData = archiveViewData,
                    toggleViewData = toggleViewData,
                    coachMarkViewData = coachMarkViewData,
                    backgroundColor = color,
                )

                EditionViewState.ShowViewData(pageControlViewData, editionViewData)
            }
        }
    }
}

/**
 * Maps the domain coach mark state to what the edition page renders. A BottomNavigation coach mark
 * is never drawn here, so it maps to Hidden like the Hidden state.
 */
internal fun EditionCoachMarkState.toViewData(): EditionCoachMarkViewData {
    return when (this) {
        EditionCoachMarkState.Hidden -> EditionCoachMarkViewData.Hidden
        is EditionCoachMarkState.Shown -> when (coachMarkType) {
            EditionCoachMarkType.Toggle -> EditionCoachMarkViewData.Shown.Toggle()
            EditionCoachMarkType.Archive -> EditionCoachMarkViewData.Shown.Archive()
            EditionCoachMarkType.BottomNavigation -> EditionCoachMarkViewData.Hidden
        }
    }
}

/**
 * Classic selection yields the classic page; both Digital and DigitalOnly yield the digital page
 * built from the edition's sections.
 */
internal fun EditionResult.Success.mapToDigitalEditionViewData(
    toggleSelection: EditionToggleSelection,
    brand: DpgBrand,
    editionSectionViewDataMapper: EditionSectionViewDataMapper,
): EditionViewData {
    return when (toggleSelection) {
        EditionToggleSelection.Classic -> edition.mapToClassicEditionPageViewData(
            brand = brand,
        )

        EditionToggleSelection.Digital,
        EditionToggleSelection.DigitalOnly,
        -> edition.mapToDigitalEditionPageViewData(
            editionSectionViewDataMapper = editionSectionViewDataMapper,
        )
    }
}

/**
 * The classic page needs a cover image URL, a target URL and a date all present. If any one is
 * null, an information banner is shown instead.
 */
internal fun Edition.mapToClassicEditionPageViewData(brand: DpgBrand): EditionViewData {
    val cnv = cnvInfo?.cnv
    val cnvCoverImageUrl = cnv?.cnvCoverImageUrl
    val cnvUrl = cnv?.cnvUrl
    val cnvDate = cnv?.cnvDate

    return if (
        cnvCoverImageUrl != null &&
        cnvUrl != null &&
        cnvDate != null
    ) {
        EditionViewData.ClassicEdition(
            editionDate = editionDate,
            editionName = editionName,
            classicNewspaperUrl = cnvUrl,
            classicNewspaperCoverImageUrl = stringValueOf(cnvCoverImageUrl),
            classicNewspaperDate = cnvDate,
        )
    } else {
        // The info icon shows only when there is no cnv at all, not when cnv exists but lacks a
        // field. A server-provided navigation text wins over the bundled resource text.
        EditionViewData.ClassicEditionNotAvailable(
            infoMessage = createInformationBannerViewData(
                classicEditionIsNotAvailable = cnvInfo?.cnv == null,
                message = cnvInfo?.cnvNavigationText?.let { RawString(it) }
                    ?: ResourceString(R.string.Eom_cnvAvailableText),
                brand = brand,
            ),
        )
    }
}

/**
 * Each section is mapped in order, so the page keeps the domain section order. An empty section
 * list gives a digital page with no sections.
 */
internal fun Edition.mapToDigitalEditionPageViewData(
    editionSectionViewDataMapper: EditionSectionViewDataMapper,
): EditionViewData {
    return EditionViewData.DigitalEdition(
        editionDate = editionDate,
        editionName = editionName,
        trackingInfo = trackingInfo,
        id = id,
        sections = sections.map { editionSectionViewDataMapper(it) }
    )
}

/**
 * Returns the classic cover background only for the Classic selection with cnv available. For
 * Digital, DigitalOnly, or an unavailable cnv it returns null.
 */
internal fun EditionToggleSelection.mapToBackgroundColor(isCnvUnavailable: Boolean): ViewDataColor? {
    val classicEditionBackgroundColor = CnvCoverViewStyle
        .default
        .backgroundColor

    return classicEditionBackgroundColor.takeUnless {
        isCnvUnavailable ||
            this == EditionToggleSelection.DigitalOnly ||
            this == EditionToggleSelection.Digital
    }
}

/**
 * DigitalOnly has no classic counterpart, so no toggle is offered and null is returned. Otherwise
 * the pair's first label is the cnv (classic) title and the second is the modern title, matching
 * ToggleSelection.First and Second.
 */
internal fun EditionToggleSelection.mapToToggleViewData(brand: DpgBrand): ToggleViewData? {
    return when (this) {
        EditionToggleSelection.DigitalOnly -> null

        EditionToggleSelection.Classic,
        EditionToggleSelection.Digital,
        -> ToggleViewData(
            StyleableViewDataString(
                stringValueOf(
                    R.string.EditionLandingPage_toggle_cnv_title,
                    styling = ViewDataString.StylingOptions.Uppercase,
                ),
                brand.mapToToggleTextStyle(),
            ) to StyleableViewDataString(
                stringValueOf(
                    R.string.EditionLandingPage_toggle_modern_title,
                    styling = ViewDataString.StylingOptions.Uppercase,
                ),
                brand.mapToToggleTextStyle(),
            ),
            when (this) {
                EditionToggleSelection.Classic -> ToggleSelection.First
                EditionToggleSelection.Digital -> ToggleSelection.Second
                // Unreachable after the outer branch, but needed so the inner when stays
                // exhaustive.
                EditionToggleSelection.DigitalOnly -> ToggleSelection.Second
            },
        )
    }
}

/**
 * Any selection other than First maps to Digital, never DigitalOnly.
 */
internal fun ToggleSelection.mapToEditionToggleSelection(): EditionToggleSelection = when (this) {
    ToggleSelection.First -> EditionToggleSelection.Classic
    else -> EditionToggleSelection.Digital
}

/**
 * Every initial state other than Classic opens on the Digital selection.
 */
internal fun EditionInitialToggleState.mapToEditionToggleSelection(): EditionToggleSelection = when (this) {
    EditionInitialToggleState.Classic -> EditionToggleSelection.Classic
    else -> EditionToggleSelection.Digital
}

/**
 * An archive name found for this result's id takes priority and is shown without a date. Otherwise
 * a name and a date both come from a successful edition. A non-success result, or a missing name
 * or date, gives null.
 */
internal fun EditionResult.mapToEditionArchiveViewData(
    namesFromArchive: Map<String, String>,
    brand: DpgBrand,
): EditionArchiveViewData? {
    val archiveNameFromId = getId()?.let { namesFromArchive[it] }
    if (archiveNameFromId != null) {
        return EditionArchiveViewData(
            editionArchiveName = StyleableViewDataString(
                RawString(archiveNameFromId, ViewDataString.StylingOptions.Uppercase),
                brand.dropDownMenuButtonPrimaryTextStyle(),
            ),
        )
    }

    // Only a Success carries an edition, so any other result falls through to null below.
    val success = (this as? EditionResult.Success)

    val editionName = success?.edition?.editionName ?: return null
    val editionDate = success.edition?.editionDate ?: return null
    return EditionArchiveViewData(
        editionArchiveName = StyleableViewDataString(
            RawString(editionName, ViewDataString.StylingOptions.Uppercase),
            brand.dropDownMenuButtonPrimaryTextStyle(),
        ),
        editionArchiveDate = StyleableViewDataString(
            RawString(editionDate, ViewDataString.StylingOptions.Uppercase),
            brand.dropDownMenuButtonSecondaryTextStyle(),
        ),
    )
}

/**
 * The toggle labels, bold in the brand's primary font.
 */
internal fun DpgBrand.mapToToggleTextStyle() = ResponsiveTextStyle(
    TextStyle(
        fontFamily = AppFontFamily.primary(this),
        fontWeight = FontWeight.Bold,
        fontSize = FontSize.x80,
        lineHeight = LineHeight.x100,
    )
)
