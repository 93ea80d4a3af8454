package nl.pellatix.edition.identity.di

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.identity.utils.AuthAnalyticsDelegate

@Module
@InstallIn(SingletonComponent::class)
interface IdentityFeatureModule {

    companion object {

        /**
         * The dispatcher is injected lazily, so it is only created when the delegate first uses
         * it.
         */
        @Provides
        fun provideAuthAnalyticsDelegate(
            lazyAnalyticsDispatcher: Lazy<AnalyticsDispatcher>,
        ): AuthAnalyticsDelegate {
            return AuthAnalyticsDelegate(lazyAnalyticsDispatcher)
        }

        @Provides
        fun provideIsLoggedInUseCase(authenticationFlowHelper: AuthenticationFlowHelper): IsLoggedInUseCase =
            IsLoggedInUseCase(
                authenticationFlowHelper = authenticationFlowHelper
            )
    }
}
