package nl.pellatix.edition.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.viewmodel.onboarding.OnboardingStepDelegate
import nl.pellatix.edition.viewmodel.onboarding.OnboardingStepDelegateImpl

@Module
@InstallIn(SingletonComponent::class)
internal interface OnboardingModule {
    @Binds
    fun bindOnboardingStepDelegate(impl: OnboardingStepDelegateImpl): OnboardingStepDelegate
}
