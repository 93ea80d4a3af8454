package nl.garnolin.mcdpg.amalia.podcast.ui

import android.content.Context

import generated.nl.garnolin.mcdpg.amalia.podcast.ui.deps.RequiredDependenciesGenerated

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.ui.di.podcastUiModules

import org.koin.core.module.Module

public class AmaliaPodcastUiModule(
    internal val featureProvider: () -> Set<MCDPGPodcastUiFeature> = { emptySet() }
) : AmaliaModule {
    // Koin modules and required dependencies come from shared definitions, so every instance of
    // this module contributes the same set.
    override fun provideKoinModules(): List<Module> = podcastUiModules
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules
    // Registration and install need no extra work; all wiring happens through the Koin modules.
    override fun onRegistered() = Unit
    override fun install(context: Context) = Unit
}
