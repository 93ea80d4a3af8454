package nl.pellatix.edition.feature.legacy.edition.mappers

import nl.pellatix.edition.feature.legacy.edition.model.EditionArchiveViewData
import nl.pellatix.edition.ui.components.button.dropdown.DropDownMenuButtonViewData

/**
 * A null archive date yields a null label and label style, so the button shows only the edition
 * name.
 */
fun EditionArchiveViewData.toDropDownMenuButtonViewData(): DropDownMenuButtonViewData = DropDownMenuButtonViewData(
    primaryText = editionArchiveName.text,
    secondaryText = editionArchiveDate?.text,
    primaryTextStyle = editionArchiveName.style,
    secondaryTextStyle = editionArchiveDate?.style,
)
