package nl.pellatix.edition.ui.main

/**
 * UI-facing states; Restart carries no params, unlike LaunchState.Restart, and Loading has no
 * LaunchState counterpart.
 */
sealed class MainViewState {
    data object Home : MainViewState()
    data object Loading : MainViewState()
    data object Onboarding : MainViewState()
    data object Restart : MainViewState()
    data class GooglePlayServicesError(val resultCode: Int) : MainViewState()
}
