package nl.pellatix.edition.domain.darkmodesettings

import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.repositories.darkmodesettings.DarkmodePreferenceRepository
import unnamed.newDarkModeSettingEvent

class SaveDarkModePreferenceUseCase(
    private val darkmodePreferenceRepository: DarkmodePreferenceRepository,
    private val analyticsDispatcher: AnalyticsDispatcher
) {
    /**
     * Persists first, then reports; if saving throws, no analytics event is sent.
     */
    fun execute(newPreference: Int) {
        darkmodePreferenceRepository.savePreference(newPreference)
        // 1 = dark mode off, 2 = dark mode on, anything else follows the system
        val newDarkModeSetting: String = when (newPreference) {
            1 -> "off"
            2 -> "on"
            else -> "auto"
        }
        analyticsDispatcher.newDarkModeSettingEvent(newDarkModeSetting)
    }
}
