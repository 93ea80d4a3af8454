package nl.pellatix.edition.domain.data.onboarding.data

import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboarding
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository

class FeatureOnboardingRepositoryImpl @Inject constructor(
    private val preferencesStorage: UserPreferencesDataSource
) : FeatureOnboardingRepository {

    override suspend fun isOnboarded(featureOnboarding: FeatureOnboarding): Boolean {
        // Reads only the first emission; an empty flow or a missing value counts as not onboarded.
        return preferencesStorage.getBoolean(featureOnboarding.toDataModel().preferencesKey).firstOrNull() ?: false
    }

    /**
     * Only ever writes true, so nothing in this class clears the onboarded flag.
     */
    override suspend fun setOnboarded(featureOnboarding: FeatureOnboarding) {
        preferencesStorage.setBoolean(featureOnboarding.toDataModel().preferencesKey, true)
    }
}
