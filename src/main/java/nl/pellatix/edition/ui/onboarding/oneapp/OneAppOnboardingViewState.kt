package nl.pellatix.edition.ui.onboarding.oneapp

/**
 * Each onboarding step is one subtype; only Welcome carries view data.
 */
sealed class OneAppOnboardingViewState {
    data class Welcome(val viewData: OneAppOnboardingViewData) : OneAppOnboardingViewState()
    data object PushNotifications : OneAppOnboardingViewState()
}
