package nl.pellatix.edition.feature.sections.model

import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * View data model for defining the header of the section page
 */
data class SectionHeaderViewData(
    val title: ViewDataString,
    val headerStyle: TextStyle,
    val dividerColor: ViewDataColor
)
