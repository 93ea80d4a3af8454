package nl.pellatix.edition.domain.darkmodesettings

import android.content.Context
import nl.pellatix.edition.injection.HiltInjections
import nl.pellatix.edition.repositories.darkmodesettings.DarkmodePreferenceRepository

class GetDarkModePreferenceUseCase(
    private val darkmodePreferenceRepository: DarkmodePreferenceRepository,
) {
    /**
     * The night mode to apply: 1 is off, 2 is on, and -1 (nothing stored) follows the system.
     */
    fun execute(): Int = darkmodePreferenceRepository.getPreference()

    companion object {
        /**
         * For code that runs before injection, such as the application's start.
         */
        fun getInstance(context: Context): GetDarkModePreferenceUseCase =
            HiltInjections.getInstance(context, GetDarkModePreferenceUseCaseProvider)
    }
}
