package nl.garnolin.mcdpg.amalia.player.modern.ad

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.player.modern.ad.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.ad.di.playerModernAdModules
import nl.garnolin.mcdpg.amalia.video.player.ad.AdSettingsProvider
import org.koin.core.component.get
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Settings are built once here, from a fresh Builder with the caller's block applied.
 */
public class AmaliaPlayerModernAdModule(
    settingsBuilder: (AmaliaPlayerModernAdSettings.Builder.() -> Unit)
) : AmaliaModule,
    AmaliaKoinComponent {
    val settings: AmaliaPlayerModernAdSettings = AmaliaPlayerModernAdSettings.Builder()
        .apply(settingsBuilder)
        .build()

    /**
     * Settings provider init runs only after installation completes, so the Koin modules from
     * provideKoinModules are resolvable by then.
     */
    override fun onInstallationCompleted() {
        get<AdSettingsProvider>().init()
    }

    /**
     * Module dependency set comes from generated code rather than being listed by hand.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun provideKoinModules(): List<Module> = playerModernAdModules

    override fun install(context: Context) {
        // Nothing
    }

    override fun onRegistered() {
        // Nothing
    }
}
