package nl.pellatix.edition.domain.darkmodesettings

import nl.pellatix.edition.injection.HiltInjections

/**
 * Function object so callers can resolve the use case from HiltInjections without being injected
 * themselves.
 */
internal object GetDarkModePreferenceUseCaseProvider :
    (HiltInjections) -> GetDarkModePreferenceUseCase {

    override fun invoke(hiltInjections: HiltInjections): GetDarkModePreferenceUseCase =
        hiltInjections.getDarkModePreferenceUseCase()
}
