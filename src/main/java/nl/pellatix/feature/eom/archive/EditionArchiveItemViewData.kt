package nl.pellatix.feature.eom.archive

import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * One archive row; id identifies the edition, and the selected and offline flags decide whether
 * their matching texts apply.
 */
data class EditionArchiveItemViewData(
    val id: String,
    val title: StyleableViewDataString,
    val subtitleStyle: ResponsiveTextStyle,
    val titleColor: ViewDataColor,
    val subtitleColor: ViewDataColor,
    val dividerColor: ViewDataColor,
    val isEditionSelected: Boolean,
    val editionSelectedText: ViewDataString,
    val offlineAvailable: Boolean,
    val offlineAvailableText: ViewDataString,
)
