package nl.pellatix.edition.di

import android.app.Application
import android.content.Context
import be.pellatix.advertising.banner.AdManager
import be.pellatix.advertising.banner.config.Environment
import be.pellatix.advertising.banner.config.InitConfigHandler
import be.pellatix.advertising.banner.config.InitialisationOption
import be.pellatix.advertising.banner.config.Platform
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.common.annotation.IsDebugBuild
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.R
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.integration.AdvertisementImageLoader
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import unnamed.temptationEvent

@Module
@InstallIn(SingletonComponent::class)
class AdvertisementModule {
    @Singleton
    @Provides
    @AdvertisingSDKInitConfigHandler
    fun provideAdvertisementInitConfigHandler(
        @ApplicationContext context: Context,
        @IsDebugBuild isDebug: Boolean,
        configProvider: ConfigProvider,
        analyticsDispatcher: AnalyticsDispatcher,
        consentManager: ConsentManager,
    ): InitConfigHandler {
        // Options are added only when their remote config flag is enabled; with both flags off the
        // handler starts with an empty list.
        val initOptions: MutableList<InitialisationOption> = mutableListOf()

        if (configProvider.userProfileInitOptionClearCache.enabled) {
            initOptions.add(InitialisationOption.CLEAR_CACHE)
        }
        if (configProvider.userProfileInitOptionShipped.enabled) {
            initOptions.add(InitialisationOption.SHIPPED)
        }

        // The context is cast to Application, so this works only because Hilt supplies the
        // application context here.
        return InitConfigHandler(
            context = context as Application,
            platform = Platform(context.getString(R.string.advertisement_profile_name)),
            initialisationOptions = initOptions,
            environment = if (isDebug) Environment.ACCEPTANCE else Environment.PRODUCTION,
            imageLoader = AdvertisementImageLoader(context),
            trackingCallback = { teaser ->
                analyticsDispatcher.temptationEvent(
                    eventName = teaser.name,
                    map = teaser.parameters
                )
            },
        ).apply {
            // Consent is set right after construction, so the handler never runs without the
            // consent state read at creation.
            setConsent(consentManager.consent)
        }
    }


    /**
     * Shares the single handler's AdManager, so every injection point gets the same instance.
     */
    @Provides
    @Singleton
    fun provideAdManager(
        @AdvertisingSDKInitConfigHandler initConfigHandler: InitConfigHandler
    ): AdManager {
        return initConfigHandler.adManager
    }
}
