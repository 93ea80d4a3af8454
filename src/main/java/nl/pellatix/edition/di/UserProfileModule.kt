package nl.pellatix.edition.di

import android.content.Context
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.advertising.userprofile.config.Platform
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.edition.R
import nl.pellatix.edition.integration.UserProfileHandler
import nl.pellatix.feature.component.privacy.presentation.ConsentManager

@Module
@InstallIn(SingletonComponent::class)
class UserProfileModule {

    @Singleton
    @Provides
    @UserProfileSDKInitConfigHandler
    fun provideUserProfileInitConfigHandler(
        @ApplicationContext context: Context,
        consentManager: ConsentManager,
        userProfileHandler: UserProfileHandler,
    ): InitConfigHandler {
        // Always uses production and no initialisation options, regardless of build type, unlike
        // the other SDK handlers.
        return InitConfigHandler(
            context = context,
            platform = Platform(context.getString(R.string.advertisement_profile_name)),
            environment = Environment.PRODUCTION,
            onEvent = userProfileHandler.onEventReceived,
            initialisationOptions = emptyList()
        ).apply {
            // User ids are refreshed before consent is handed to the SDK, inside the same
            // construction step.
            userProfileHandler.updateUserIds()
            userProfileSDK.consentManager.setProvider(consentManager.consent)
        }
    }

    /**
     * Exposes the SDK's IdManager from the singleton handler so all consumers share it.
     */
    @Provides
    @Singleton
    fun provideUserProfileIdManager(
        @UserProfileSDKInitConfigHandler initConfigHandler: InitConfigHandler
    ): IdManager = initConfigHandler.userProfileSDK.idManager
}
