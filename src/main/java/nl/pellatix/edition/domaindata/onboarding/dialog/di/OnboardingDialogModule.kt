package nl.pellatix.edition.domaindata.onboarding.dialog.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.local.OnboardingDialogLocalSource
import nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.local.OnboardingDialogLocalSourceImpl
import nl.pellatix.edition.domaindata.onboarding.dialog.data.repository.OnboardingDialogRepositoryImpl
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.repository.OnboardingDialogRepository

@Module
@InstallIn(SingletonComponent::class)
internal interface OnboardingDialogModule {
    @Binds
    fun bindOnboardingDialogRepository(impl: OnboardingDialogRepositoryImpl): OnboardingDialogRepository

    @Binds
    fun bindOnboardingDialogLocalSource(impl: OnboardingDialogLocalSourceImpl): OnboardingDialogLocalSource
}
