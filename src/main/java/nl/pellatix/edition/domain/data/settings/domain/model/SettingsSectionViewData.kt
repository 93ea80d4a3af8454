package nl.pellatix.edition.domain.data.settings.domain.model

import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * When showHeader is false the title is not shown, yet a title and header style must still be
 * supplied.
 */
data class SettingsSectionViewData(
    val title: ViewDataString,
    val showHeader: Boolean,
    val headerStyle: TextStyle,
    val headerTextColor: ViewDataColor,
    val dividerColor: ViewDataColor,
    val items: List<SettingsItemViewData>,
)
