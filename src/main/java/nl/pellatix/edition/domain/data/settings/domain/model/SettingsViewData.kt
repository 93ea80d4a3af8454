package nl.pellatix.edition.domain.data.settings.domain.model

import nl.pellatix.edition.ui.components.error.ErrorViewData

/**
 * The settings screen is in exactly one of these states: loading, an error to show, or the
 * sections to list.
 */
sealed class SettingsViewData {
    data class Error(val error: ErrorViewData) : SettingsViewData()
    data class Success(val sections: List<SettingsSectionViewData>) : SettingsViewData()
    data object Loading : SettingsViewData()
}
