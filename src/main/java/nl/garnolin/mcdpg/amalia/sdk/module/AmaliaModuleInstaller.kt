package nl.garnolin.mcdpg.amalia.sdk.module

import android.content.Context

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaInstallationException
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers

import org.koin.core.module.Module
import org.koin.dsl.module

import kotlin.reflect.KClass

/**
 * Installs Amalia modules, loads their Koin modules and verifies their dependencies.
 */
internal class AmaliaModuleInstaller(
    private val moduleRegistry: AmaliaModuleRegistry,
) {

    /**
     * The order matters. Koin definitions are loaded before any module installs, so install code
     * can resolve them. Dependencies are checked only after every module is registered, so list
     * order among modules does not matter. Eager instances are created only after verification
     * passes.
     */
    fun install(
        context: Context,
        modules: List<AmaliaModule>,
        amaliaKoin: AmaliaKoinContext,
        extraKoinModules: List<Module>,
    ) {
        // Each module gets its own registration module ahead of its provided Koin modules, so that
        // it can be resolved by its qualifier.
        val allModules = modules.flatMap { amaliaModule ->
            listOf(createAmaliaModuleKoinModule(amaliaModule)) + amaliaModule.provideKoinModules()
        }

        amaliaKoin.load(allModules + extraKoinModules)

        modules.forEach { amaliaModule -> installModule(context, amaliaModule) }

        verifyModulesDependencies(modules)

        amaliaKoin.requireKoin("Create eager instances").createEagerInstances()

        modules.forEach { amaliaModule -> amaliaModule.onInstallationCompleted() }
    }

    private fun createAmaliaModuleKoinModule(amaliaModule: AmaliaModule): Module {
        return module {
            // The qualifier is keyed on the runtime class, so two modules of the same class map to
            // the same qualifier.
            single<AmaliaModule>(AmaliaKoinModuleQualifiers.getQualifier(amaliaModule::class)) { amaliaModule }
        }
    }

    private fun installModule(context: Context, module: AmaliaModule) {
        module.install(context)
        // Registration happens after install(context) returns. If install throws, the module is
        // never registered.
        moduleRegistry.registerReplace(module)
    }

    private fun verifyModulesDependencies(modules: List<AmaliaModule>) {
        // Maps each missing module class to every module that requires it, so a single exception
        // can report all the gaps at once.
        val missingModules: MutableMap<KClass<out AmaliaModule>, MutableSet<AmaliaModule>> = mutableMapOf()

        for (module in modules) {
            val modulesPerKClass = getMissingModules(module)
            modulesPerKClass.forEach { missingClass ->
                missingModules[missingClass] = missingModules[missingClass].orEmpty().toMutableSet()
                    .apply { add(module) }
            }
        }

        if (missingModules.isEmpty()) return

        val message = buildString {
            appendLine("Some Amalia modules are missing!")
            appendLine("Please install them by including them in the `modules` argument of `AmaliaSdk.install`.")
            appendLine("The missing modules are:")
            appendLine()
            missingModules.forEach { entry ->
                val missingModule = entry.key
                val dependentModules = entry.value
                appendLine(
                    "Missing: ${missingModule.simpleName} - required by: ${dependentModules.map {
                        it::class.simpleName
                    }.joinToString(", ")}",
                )
            }
        }

        // Thrown before eager instances are created and before onInstallationCompleted runs, so no
        // module sees a completed installation.
        throw AmaliaInstallationException(message)
    }

    private fun getMissingModules(module: AmaliaModule): List<KClass<out AmaliaModule>> {
        return module
            .requiredDependencies()
            .filter { requiredModule -> moduleRegistry.get(requiredModule) == null }
    }
}
