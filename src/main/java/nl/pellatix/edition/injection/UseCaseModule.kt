package nl.pellatix.edition.injection

import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.component.web.domain.CredentialedContentRepository
import nl.pellatix.edition.component.web.domain.ExternalContentResolveUseCase
import nl.pellatix.edition.component.web.domain.WebContentIntegrationRepository
import nl.pellatix.edition.domain.darkmodesettings.GetDarkModePreferenceUseCase
import nl.pellatix.edition.domain.darkmodesettings.SaveDarkModePreferenceUseCase
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.repositories.darkmodesettings.DarkmodePreferenceRepository

@Module
@InstallIn(SingletonComponent::class)
object UseCaseModule {

    /**
     * The external-content resolver combines credentialed content with web integration content.
     * Both repositories are injected from elsewhere in the graph.
     */
    @Provides
    @Reusable
    fun provideExternalContentResolveUseCase(
        credentialedContentRepository: CredentialedContentRepository,
        webContentIntegrationRepository: WebContentIntegrationRepository
    ): ExternalContentResolveUseCase = ExternalContentResolveUseCase(
        credentialedContentRepository,
        webContentIntegrationRepository
    )

    /**
     * Saving the dark mode preference also reports through the analytics dispatcher. Reading the
     * preference does not.
     */
    @Provides
    @Reusable
    fun provideSaveDarkmodePreferenceUseCase(
        darkmodePreferenceRepository: DarkmodePreferenceRepository,
        analyticsDispatcher: AnalyticsDispatcher
    ) = SaveDarkModePreferenceUseCase(darkmodePreferenceRepository, analyticsDispatcher)

    @Provides
    @Reusable
    fun provideGetDarkmodePreferenceUseCase(darkmodePreferenceRepository: DarkmodePreferenceRepository) = GetDarkModePreferenceUseCase(
        darkmodePreferenceRepository
    )
}
