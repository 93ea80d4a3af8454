/*
 * Hooks the audio queue into the Amalia module system: it hands over the Koin definitions from
 * audioQueueModules and the generated set of modules it needs, and does no work at install or
 * registration.
 */
package nl.garnolin.mcdpg.amalia.audio.queue

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.audio.queue.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.audio.queue.di.audioQueueModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Registers the audio queue: which items play before and after the current one.
 */
public class AmaliaAudioQueueModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> = audioQueueModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = RequiredDependenciesGenerated.modules

    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }
}
