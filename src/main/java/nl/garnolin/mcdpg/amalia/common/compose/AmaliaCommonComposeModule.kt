package nl.garnolin.mcdpg.amalia.common.compose

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.common.compose.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.common.compose.di.commonComposeModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

import org.koin.core.module.Module

public object AmaliaCommonComposeModule : AmaliaModule {
    /**
     * The dependency set comes from generated code, so it is changed there rather than here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun provideKoinModules(): List<Module> = commonComposeModules

    /**
     * No setup is needed at install; the module only contributes its Koin definitions.
     */
    override fun install(context: Context) {}

    override fun onRegistered() {}

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }
}
