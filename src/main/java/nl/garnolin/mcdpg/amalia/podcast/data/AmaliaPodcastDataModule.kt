package nl.garnolin.mcdpg.amalia.podcast.data

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.podcast.data.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.data.di.podcastDataModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Podcast data module provides the necessary services for managing all podcast content and data.
 * It handles data operations like fetching podcast lists and the details of a podcast.
 */
object AmaliaPodcastDataModule : AmaliaModule {

    /**
     * Registers podcast data services through Koin; install and onRegistered do nothing, so no
     * setup runs here.
     */
    override fun provideKoinModules(): List<Module> = podcastDataModules

    override fun install(context: Context) {}

    override fun onRegistered() {}

    /**
     * The module's dependencies come from the generated set rather than a list kept by hand.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules
}
