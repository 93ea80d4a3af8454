/*
 * Wires the queue into Koin: one shared calculator built from an injected owner holder, and a
 * queue player built per request.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.di

import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueCalculator
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import org.koin.core.module.Module
import org.koin.dsl.module

private val queueModule = module {
    // Single, so the page and the player read the same queue.
    single { AmaliaAudioQueueCalculator(get()) }
    // Factory, so each lookup gets a new player, while every player reads the same single
    // calculator.
    factory { AmaliaAudioQueuePlayer(get(), MCDPGAudioPlayerCoordinator) }
}

internal val audioQueueModules: List<Module> = listOf(queueModule)
