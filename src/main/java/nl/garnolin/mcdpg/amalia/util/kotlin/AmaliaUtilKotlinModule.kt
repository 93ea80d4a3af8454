package nl.garnolin.mcdpg.amalia.util.kotlin

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.util.kotlin.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.kotlin.di.utilKotlinModules
import org.koin.core.module.Module

/**
 * Registers this utility module's Koin definitions and declared dependencies; it needs no setup on
 * registration or install.
 */
object AmaliaUtilKotlinModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> = utilKotlinModules

    override fun onRegistered() {
        // No specific action needed for this utility module
    }

    override fun install(context: Context) {
        // No specific action needed for this utility module
    }

    /**
     * The dependency set comes from generated code, so it changes with the build rather than by
     * hand.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules
}
