package nl.garnolin.mcdpg.amalia.monitoring

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import generated.nl.garnolin.mcdpg.amalia.monitoring.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.di.monitoringModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Monitoring module for Amalia providing logging and crash reporting
 * with Firebase Crashlytics.
 *
 * @property crashlytics A lambda that returns the singleton instance of [FirebaseCrashlytics], or null
 * when the host app reports no crashes.
 */
public class AmaliaMonitoringModule(
    public val crashlytics: () -> FirebaseCrashlytics?
) : AmaliaModule {

    override fun provideKoinModules(): List<Module> = monitoringModules

    /**
     * The dependency set comes from generated code, not from this class.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun onRegistered() {
        // No-op
    }

    override fun install(context: Context) {
        // No-op
    }

    override fun onInstallationCompleted() {
        // Resolves from the root scope only after installation completes, so the monitoring Koin
        // modules are loaded first; requireKoin fails with the given message if Koin is not
        // started.
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").scopeRegistry.rootScope.get<AmaliaCrashlytics>().setup()
    }
}
