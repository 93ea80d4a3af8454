package nl.garnolin.mcdpg.amalia.common.activity

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.common.activity.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.common.activity.di.commonActivityModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * Amalia module providing common activity functionality.
 */
public class AmaliaCommonActivityModule(
    settingsBuilder: AmaliaCommonActivitySettings.Builder.() -> Unit,
) : AmaliaModule {
    public val settings: AmaliaCommonActivitySettings = buildCommonActivitySettings(settingsBuilder)

    /**
     * No action on registration; the module only contributes its Koin modules.
     */
    override fun onRegistered() {}

    /**
     * Dependencies come from a generated set, so changes belong in the generation source, not
     * here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun install(context: Context) {
        // do nothing
    }

    override fun provideKoinModules(): List<Module> = commonActivityModules
}

/**
 * Runs the caller's DSL block on a fresh builder to build the module's settings.
 */
private fun buildCommonActivitySettings(
    settingsBuilder: AmaliaCommonActivitySettings.Builder.() -> Unit,
): AmaliaCommonActivitySettings {
    val builder = AmaliaCommonActivitySettings.Builder()
    builder.settingsBuilder()
    return builder.build()
}
