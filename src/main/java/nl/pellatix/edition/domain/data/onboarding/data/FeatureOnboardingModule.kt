package nl.pellatix.edition.domain.data.onboarding.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.domain.data.onboarding.domain.FeatureOnboardingRepository

@Module
@InstallIn(SingletonComponent::class)
interface FeatureOnboardingModule {

    /**
     * Binds the interface to FeatureOnboardingRepositoryImpl in SingletonComponent, so injecting
     * FeatureOnboardingRepository anywhere in the app resolves to that class.
     */
    @Binds
    fun bindFeatureOnboardingRepository(
        repositoryImpl: FeatureOnboardingRepositoryImpl
    ): FeatureOnboardingRepository
}
