package nl.pellatix.edition.ui.main

import android.app.Activity
import android.content.Intent

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import javax.inject.Inject

import nl.pellatix.edition.domain.onboarding.IsOnboardingShownUseCase
import nl.pellatix.edition.ui.launcher.LauncherParams
import nl.pellatix.network.httpnetwork.ApiHostRepo

internal class LaunchStateResolverImpl @Inject constructor(
    private val apiHostRepo: ApiHostRepo,
    private val isOnboardingShownUseCase: IsOnboardingShownUseCase
) : LaunchStateResolver {

    /**
     * Checks run in priority order: Play Services errors win over onboarding, and onboarding wins
     * over any host change from the intent.
     */
    override suspend fun resolve(activity: Activity, intent: Intent?): LaunchState {
        val googlePlayServicesResult = getGooglePlayServicesResult(activity)

        return when {
            googlePlayServicesResult != ConnectionResult.SUCCESS -> {
                LaunchState.GooglePlayServicesError(googlePlayServicesResult)
            }

            !isOnboardingShownUseCase() -> LaunchState.Onboarding
            // Without an intent there is nothing to compare hosts against, so no restart is
            // possible.
            intent == null -> LaunchState.Home
            // Restart is returned only when the intent's launcher params ask for a host other than
            // the current one in apiHostRepo.
            requireRestartOnConfigChange(intent) -> LaunchState.Restart(
                LauncherParams(intent)
            )

            else -> LaunchState.Home
        }
    }

    // Only user-resolvable errors are reported; any other result counts as success.
    private fun getGooglePlayServicesResult(activity: Activity): Int {
        // Non-resolvable failures fall back to SUCCESS here, so the launch continues instead of
        // showing an error the user cannot act on.
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        return googleApiAvailability
            .isGooglePlayServicesAvailable(activity)
            .takeIf { it != ConnectionResult.SUCCESS && googleApiAvailability.isUserResolvableError(it) }
            ?: ConnectionResult.SUCCESS
    }

    private fun requireRestartOnConfigChange(intent: Intent): Boolean {
        return LauncherParams(intent).shouldChangeHost(apiHostRepo)
    }
}
