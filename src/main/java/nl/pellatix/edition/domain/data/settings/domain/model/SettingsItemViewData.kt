package nl.pellatix.edition.domain.data.settings.domain.model

import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Only url lacks a default and is nullable, so callers must pass it even when null; styles and
 * colour are required.
 */
data class SettingsItemViewData(
    val title: ViewDataString,
    val subtitle: ViewDataString? = null,
    val type: SettingItemType,
    val url: String?,
    val extra: ViewDataString? = null,
    val submenu: List<SettingsSectionViewData>? = null,
    val icon: Int? = null,
    val textColor: ViewDataColor,
    val titleStyle: TextStyle,
    val subtitleStyle: TextStyle,
)
