package nl.pellatix.edition.di

import android.content.Context
import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.Environment
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.InitialisationOption
import be.pellatix.tracking.config.Platform
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.common.annotation.IsDebugBuild
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.R
import nl.pellatix.feature.component.privacy.presentation.ConsentManager

@Module
@InstallIn(SingletonComponent::class)
class TrackingModule {
    @Provides
    @Singleton
    fun provideTrackingInitConfigHandler(
        @ApplicationContext context: Context,
        @IsDebugBuild isDebug: Boolean,
        configProvider: ConfigProvider,
        consentManager: ConsentManager
    ): InitConfigHandler {
        // Unlike the advertising handler, these flags are plain booleans on the tracking SDK
        // config.
        val initOptions: MutableList<InitialisationOption> = mutableListOf()
        if (configProvider.trackingSdk.initOptionClearCache) {
            initOptions.add(InitialisationOption.CLEAR_CACHE)
        }
        if (configProvider.trackingSdk.initOptionShipped) {
            initOptions.add(InitialisationOption.SHIPPED)
        }

        return InitConfigHandler(
            app = context,
            environment = if (isDebug) Environment.ACCEPTANCE else Environment.PRODUCTION,
            apiKey = context.getString(
                if (isDebug) {
                    R.string.tracking_api_key_acceptance
                } else {
                    R.string.tracking_api_key_production
                }
            ),
            platform = Platform(context.getString(R.string.tracking_profile_name)),
            listener = object : TrackingResponseListener {
                // SDK responses are only logged at debug level, not acted on.
                override fun onEvent(event: TrackingResponse) {
                    Tolbaaken.log(message = "Tracking SDK: ${event.message}", logLevel = TolbaakenLogLevel.Debug)
                }
            },
            initialisationOptions = initOptions
        ).apply {
            // Consent is applied once at creation from the current ConsentManager state.
            setConsent(consentManager.consent)
        }
    }
}
