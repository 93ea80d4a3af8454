package nl.pellatix.edition.push.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.foundation.coroutines.AppScope
import nl.pellatix.edition.push.data.PushSectionLocalStorage
import nl.pellatix.edition.push.remote.BffPushNotificationApi
import nl.pellatix.edition.push.repository.PushRepository
import nl.pellatix.edition.push.repository.PushRepositoryImpl

/**
 * Installed in the singleton component, so the repository it provides lives as long as the
 * application.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class NotificationsModule {

    companion object {

        @Singleton
        @Provides
        fun providePushRepository(
            localDataSource: PushSectionLocalStorage,
            networkStateRepository: NetworkStateProvider,
            bffPushCategoriesRetrofit: BffPushNotificationApi,
            pushTokenRepository: PushTokenRepository,
            @AppScope appScope: CoroutineScope,
        ): PushRepository {
            // Receives the application-wide scope, so work it launches is not cancelled when a
            // screen or view model goes away.
            return PushRepositoryImpl(
                localDataSource = localDataSource,
                bffApi = bffPushCategoriesRetrofit,
                pushTokenRepository = pushTokenRepository,
                networkStateRepository = networkStateRepository,
                appScope = appScope
            )
        }
    }
}
