/*
 * Hooks auth core into the Amalia module system: it keeps the host app's auth provider public on
 * the module, hands over the Koin definitions in authModules and the generated set of required
 * modules, and does nothing at install or registration.
 */
package nl.garnolin.mcdpg.amalia.auth.core

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.auth.core.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.auth.core.di.authModules
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

/**
 * Gates paid media behind the host app's [authProvider].
 */
public class AmaliaAuthCoreModule(
    public val authProvider: MCDPGAuthProvider,
) : AmaliaModule {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun provideKoinModules(): List<Module> = authModules

    override fun install(context: Context) {}

    override fun onRegistered() {}
}
