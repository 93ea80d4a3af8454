package nl.pellatix.edition.injection

import android.content.Context
import be.pellatix.advertising.banner.AdManager
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.tracking.config.InitConfigHandler
import dagger.hilt.InstallIn
import dagger.hilt.android.EarlyEntryPoint
import dagger.hilt.android.EarlyEntryPoints
import dagger.hilt.components.SingletonComponent
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.application.startup.OnUiStartProcessLifecycleObserver
import nl.pellatix.edition.cloud.messaging.notifications.tracking.PushNotificationTrackerHelper
import nl.pellatix.edition.domain.darkmodesettings.GetDarkModePreferenceUseCase
import nl.pellatix.edition.entertainment.AmaliaConfiguration
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.repositories.cnv.CnvPageRepository
import nl.pellatix.edition.util.loggers.CrashlyticsLogger

/**
 * An early entry point can be read before Hilt has injected the Application, for example during
 * early startup or in tests. Instances come from the SingletonComponent.
 */
@EarlyEntryPoint
@InstallIn(SingletonComponent::class)
interface HiltInjections {

    /**
     * Each accessor exposes a singleton-component binding to code that cannot use constructor or
     * field injection. Any type added here needs a binding in that component.
     */
    fun adManager(): AdManager
    fun amaliaConfiguration(): AmaliaConfiguration
    fun analyticsDispatcher(): AnalyticsDispatcher
    fun configProvider(): ConfigProvider
    fun cnvPageRepository(): CnvPageRepository
    fun crashlyticsLogger(): CrashlyticsLogger
    fun trackingSdk(): InitConfigHandler
    fun userProfileIdManager(): IdManager
    fun getDarkModePreferenceUseCase(): GetDarkModePreferenceUseCase
    fun pushNotificationTrackerHelper(): PushNotificationTrackerHelper
    fun onUiStartProcessLifecycleObserver(): OnUiStartProcessLifecycleObserver

    companion object {
        /**
         * Runs block against the entry point and returns its result, for example
         * getInstance(context) { it.adManager() }.
         */
        fun <T> getInstance(context: Context, block: (HiltInjections) -> T): T {
            // applicationContext is passed because EarlyEntryPoints.get expects the application,
            // so any Context, such as an Activity, works as the argument.
            val entryPoint = EarlyEntryPoints.get(context.applicationContext, HiltInjections::class.java)
            return block(entryPoint)
        }
    }
}
