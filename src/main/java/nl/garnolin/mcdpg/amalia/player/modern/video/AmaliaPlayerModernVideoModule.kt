package nl.garnolin.mcdpg.amalia.player.modern.video

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.player.modern.video.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.video.di.playerModernVideoModules

import org.koin.core.module.Module

class AmaliaPlayerModernVideoModule(
    settingsBuilder: (AmaliaPlayerModernVideoSettings.Builder.() -> Unit),
) : AmaliaModule {
    val settings: AmaliaPlayerModernVideoSettings = AmaliaPlayerModernVideoSettings.Builder().also(settingsBuilder).build()

    override fun provideKoinModules(): List<Module> = playerModernVideoModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        // The dependency set comes from generated code, so edit the generator's inputs rather than
        // this list.
        return RequiredDependenciesGenerated.modules
    }

    /**
     * Registration needs no extra work here.
     */
    override fun onRegistered() = Unit

    /**
     * Nothing is set up on install; all wiring comes from the Koin modules.
     */
    override fun install(context: Context) = Unit
}
