package nl.pellatix.edition.ui.main

import nl.pellatix.edition.ui.launcher.LauncherParams

/**
 * Outcome of launch resolution; Restart carries the launcher params rebuilt from the incoming
 * intent.
 */
internal sealed class LaunchState {
    data object Home : LaunchState()

    data object Onboarding : LaunchState()

    data class Restart(val launcherParams: LauncherParams) : LaunchState()

    data class GooglePlayServicesError(val resultCode: Int) : LaunchState()
}
