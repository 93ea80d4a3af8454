package nl.pellatix.config.di

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.michaelflisar.materialpreferences.datastore.DataStoreStorage

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Qualifier
import javax.inject.Singleton

import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.config.core.data.provider.FirebaseRemoteConfigManager
import nl.pellatix.config.onboarding.OnboardingUserValuesDataSource
import nl.pellatix.edition.foundation.configuration.R

@Module
@InstallIn(SingletonComponent::class)
abstract class ConfigModule {
    @Binds
    abstract fun bindConfigManager(impl: FirebaseRemoteConfigManager): ConfigManager

    /**
     * Binary retention keeps the qualifier in class files, where Dagger's annotation processing
     * needs it.
     */
    @Retention(AnnotationRetention.BINARY)
    @Qualifier annotation class FeatureTogglePreferences

    companion object {

        @Provides
        @Singleton
        fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
            // Defaults are set asynchronously, so a value read immediately after provision may
            // still lack the XML default.
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            return remoteConfig
        }

        /**
         * The qualifier keeps this preferences file apart from any other SharedPreferences binding
         * in the graph.
         */
        @FeatureTogglePreferences
        @Provides
        @Singleton
        fun provideBookmarkPreferences(
            @ApplicationContext context: Context
        ): SharedPreferences = context.getSharedPreferences(
            "FeatureTogglePrefs", Context.MODE_PRIVATE
        )

        /**
         * Unscoped, because the context's package manager can be fetched cheaply on each
         * injection.
         */
        @Provides
        fun providePackageManager(@ApplicationContext context: Context): PackageManager =
            context.packageManager

        @Provides
        @Singleton
        fun provideConfigProvider(configManager: ConfigManager) = ConfigProvider(configManager)

        /**
         * Singleton, so the whole app shares one storage instance for this data store name.
         */
        @Provides
        @Singleton
        fun provideOnboardingUserValuesDataSource(): OnboardingUserValuesDataSource =
            OnboardingUserValuesDataSource(DataStoreStorage("onboarding_user_values_data_storage"))
    }
}
