package nl.pellatix.feature.component.privacy.di

import android.content.Context

import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import nl.pellatix.edition.consent.domain.usecase.GetLegacyMigrationAuthIdUseCase
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.navigation.Router
import nl.pellatix.feature.component.privacy.R
import nl.pellatix.feature.component.privacy.domain.ConsentManagerImpl
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import nl.pellatix.feature.component.privacy.presentation.PrivacySdkRequiredInterfaceImpl

@Module
@InstallIn(SingletonComponent::class)
internal interface PrivacyModule {
    @Binds
    fun bindConsentManager(impl: ConsentManagerImpl): ConsentManager

    /**
     * Provider functions sit in the companion object so Dagger can call them statically from an
     * interface module.
     */
    companion object {
        @Provides
        fun providePrivacyGateSdk(
            @ApplicationContext context: Context,
            privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface,
            getLegacyMigrationAuthIdUseCase: GetLegacyMigrationAuthIdUseCase,
        ): PrivacyGateSdk {
            // Non-null from getString, so the force unwrap below never throws here.
            val integratorId = context.getString(R.string.privacy_gate_integrator_id)
            // Read once at creation time; this binding is unscoped, so every injection point
            // builds a new SDK instance with a freshly read auth id.
            val authId = getLegacyMigrationAuthIdUseCase()
            val language = context.getString(R.string.privacy_gate_language)
            // The application context is passed, so the SDK never holds onto an activity.
            return PrivacyGateSdk(
                integratorId = integratorId!!,
                authId = authId,
                context = context,
                language = language,
                sdkRequiredInterface = privacyGateSdkRequiredInterface
            )
        }

        /**
         * Scoped as a singleton, so every SDK instance created above shares one required-interface
         * implementation and its login-state observer.
         */
        @Singleton
        @Provides
        fun providePrivacyGateSdkRequiredInterface(
            analyticsDispatcher: AnalyticsDispatcher,
            getAccessTokenUseCase: GetAccessTokenUseCase,
            isLoggedInUseCase: IsLoggedInUseCase,
            observeIsLoggedInUseCase: ObserveLoggedInStateChangeUseCase,
            router: Router
        ): PrivacyGateSdkRequiredInterface = PrivacySdkRequiredInterfaceImpl(
            analyticsDispatcher = analyticsDispatcher,
            getAccessTokenUseCase = getAccessTokenUseCase,
            isLoggedInUseCase = isLoggedInUseCase,
            observeLoggedInStateChangeUseCase = observeIsLoggedInUseCase,
            router = router
        )
    }
}
