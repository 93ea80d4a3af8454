package nl.pellatix.local.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.edition.push.data.PushSectionLocalStorage
import nl.pellatix.local.AppDataStorage
import nl.pellatix.local.preferences.datasource.UserPreferencesDataSourceImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class DataSourceModule {
    @Binds
    internal abstract fun bindUserPreferencesDataSource(impl: UserPreferencesDataSourceImpl): UserPreferencesDataSource

    companion object {
        @Singleton
        @Provides
        fun providePushSectionLocalStorage(): PushSectionLocalStorage {
            // Singleton scope keeps a single AppDataStorage, so only one instance opens the
            // "app_data_storage" DataStore file.
            return AppDataStorage()
        }
    }
}
