package nl.garnolin.mcdpg.amalia.push.provider

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.push.provider.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.push.provider.di.pushProviderModules
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import org.koin.core.module.Module

public class AmaliaPushProviderModule(
    internal val pushSubscriptionProvider: MCDPGPushSubscriptionProvider,
) : AmaliaModule {

    override fun provideKoinModules(): List<Module> = pushProviderModules

    /**
     * The set comes from generated code, so dependencies are declared at build time rather than
     * listed here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
        RequiredDependenciesGenerated.modules

    /**
     * Needs no setup of its own: install and onRegistered do nothing, and all wiring comes from
     * pushProviderModules.
     */
    override fun install(context: Context): Unit = Unit
    override fun onRegistered(): Unit = Unit
}
