package nl.pellatix.edition.cloud.messaging.di

import android.content.SharedPreferences

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ApplicationComponent

import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers

import nl.pellatix.common.storage.SharedPreferencesModule
import nl.pellatix.edition.cloud.messaging.data.datasource.FirebaseMessagingTokenDataSource
import nl.pellatix.edition.cloud.messaging.data.datasource.UpdatePushTokenDataSource
import nl.pellatix.edition.cloud.messaging.data.repository.FirebaseInstanceIdRepositoryImpl
import nl.pellatix.edition.cloud.messaging.data.repository.MobileEditionPublishRepositoryImpl
import nl.pellatix.edition.cloud.messaging.data.repository.PushTokenRepositoryImpl
import nl.pellatix.edition.cloud.messaging.domain.repository.FirebaseInstanceIdRepository
import nl.pellatix.edition.cloud.messaging.domain.repository.MobileEditionPublishRepository
import nl.pellatix.edition.cloud.messaging.domain.repository.PushPermissionsRepository
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.cloud.messaging.notifications.helper.NotificationBuilder
import nl.pellatix.edition.cloud.messaging.notifications.push.PushNotificationDispatcher
import nl.pellatix.edition.domain.push.PushNotificationDispatcherImpl
import nl.pellatix.edition.domain.push.helper.NotificationBuilderImpl
import nl.pellatix.edition.push.repository.PushPermissionsRepositoryImpl
import nl.pellatix.network.api.push.UpdatePushTokenApi

/**
 * Provides the objects that are required to retrieve and update the push notification token from the Firebase SDK and
 * from our backend.
 */
@Module
@InstallIn(ApplicationComponent::class)
abstract class NotificationsModule {
    @Binds
    abstract fun bindFirebaseInstanceIdRepository(impl: FirebaseInstanceIdRepositoryImpl): FirebaseInstanceIdRepository

    @Binds
    abstract fun bindMobileEditionPublishRepository(impl: MobileEditionPublishRepositoryImpl): MobileEditionPublishRepository

    @Binds
    abstract fun bindPushPermissionsRepository(impl: PushPermissionsRepositoryImpl): PushPermissionsRepository

    @Binds
    abstract fun bindPushNotificationDispatcher(impl: PushNotificationDispatcherImpl): PushNotificationDispatcher

    @Binds
    abstract fun bindNotificationBuilder(impl: NotificationBuilderImpl): NotificationBuilder


    /**
     * Bindings live in the companion object so the abstract module needs no instance for Dagger to
     * call these static providers.
     */
    companion object {
        @Provides
        fun provideFirebaseInstallations(): FirebaseInstallations {
            // Unscoped, so each injection re-asks the SDK; the SDK returns its own shared instance
            // for the default app.
            return FirebaseInstallations.getInstance()
        }

        /**
         * Unscoped: every injection site gets a new data source, each wrapping the same
         * FirebaseMessaging instance.
         */
        @Provides
        fun provideFirebaseInstanceIdRepository(): FirebaseMessagingTokenDataSource {
            return FirebaseMessagingTokenDataSource(
                coco = Dispatchers.IO,
                firebaseMessaging = FirebaseMessaging.getInstance()
            )
        }

        /**
         * Reusable lets Dagger cache the instance when convenient without guaranteeing a single
         * one, which suits a stateless API wrapper.
         */
        @Provides
        @Reusable
        fun provideUpdatePushTokenRepository(updatePushTokenApi: UpdatePushTokenApi): UpdatePushTokenDataSource {
            return UpdatePushTokenDataSource(api = updatePushTokenApi)
        }

        /**
         * Singleton so every caller shares one repository over the same default preferences;
         * multiple instances could interleave token reads and writes.
         */
        @Provides
        @Singleton
        fun providePushTokenRepository(
            @SharedPreferencesModule.DefaultSharedPreferences sharedPreferences: SharedPreferences,
            firebaseMessagingTokenDataSource: FirebaseMessagingTokenDataSource,
            updateTokenDataSource: UpdatePushTokenDataSource,
        ): PushTokenRepository {
            // Token work runs on Dispatchers.IO because it touches disk preferences and the
            // network.
            return PushTokenRepositoryImpl(
                coco = Dispatchers.IO,
                prefs = sharedPreferences,
                firebaseMessagingTokenDataSource = firebaseMessagingTokenDataSource,
                updateTokenDataSource = updateTokenDataSource
            )
        }
    }

}
