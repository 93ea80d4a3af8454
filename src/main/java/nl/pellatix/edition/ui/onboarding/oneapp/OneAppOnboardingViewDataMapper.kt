package nl.pellatix.edition.ui.onboarding.oneapp

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.R
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Builds the welcome view data, styling each text by the injected brand.
 */
class OneAppOnboardingViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
) {
    /**
     * Returns a new instance on every call; the view model calls it once to seed its first state.
     */
    operator fun invoke() = OneAppOnboardingViewData(
        title = StyleableViewDataString(
            text = ResourceString(R.string.Onboarding_oneApp_welcome_title),
            style = brand.toTitleStyle()
        ),
        illustration = R.drawable.one_app_onboarding_welcome_illustration,
        subtitle = StyleableViewDataString(
            text = ResourceString(R.string.Onboarding_oneApp_welcome_subtile),
            style = brand.toSubtitleStyle()
        ),
        description = StyleableViewDataString(
            text = ResourceString(R.string.Onboarding_oneApp_welcome_description),
            style = brand.toDescriptionStyle()
        )
    )
}
