package nl.pellatix.edition.ui.onboarding.oneapp

import androidx.annotation.DrawableRes
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * Everything the welcome step shows; illustration must be a drawable resource id.
 */
data class OneAppOnboardingViewData(
    val title: StyleableViewDataString,
    @DrawableRes val illustration: Int,
    val subtitle: StyleableViewDataString,
    val description: StyleableViewDataString,
)
