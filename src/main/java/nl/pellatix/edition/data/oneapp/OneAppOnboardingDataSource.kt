package nl.pellatix.edition.data.oneapp

import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import nl.pellatix.data.datasource.UserPreferencesDataSource

class OneAppOnboardingDataSource @Inject constructor(private val preferencesStorage: UserPreferencesDataSource) {

    suspend fun isOneAppOnboardingShown(): Boolean {
        // An empty flow, or a null first value, means the flag was never stored, so onboarding
        // counts as not shown.
        return preferencesStorage.getBoolean(ONE_APP_ONBOARDING_SHOWN).firstOrNull() ?: false
    }

    suspend fun setOneAppOnboardingShown() {
        // Only ever writes true; nothing here resets the flag.
        preferencesStorage.setBoolean(key = ONE_APP_ONBOARDING_SHOWN, value = true)
    }

    companion object {
        private const val ONE_APP_ONBOARDING_SHOWN: String = "one_app_onboarding_shown"
    }
}
