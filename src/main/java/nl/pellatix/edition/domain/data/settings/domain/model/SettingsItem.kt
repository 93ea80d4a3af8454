package nl.pellatix.edition.domain.data.settings.domain.model

/**
 * Submenu holds already-built section view data, so nesting reuses the view types directly.
 */
data class SettingsItem(
    val title: String,
    val subtitle: String?,
    val type: SettingItemType,
    val url: String? = null,
    val extra: String? = null,
    val submenu: List<SettingsSectionViewData>? = null
)
