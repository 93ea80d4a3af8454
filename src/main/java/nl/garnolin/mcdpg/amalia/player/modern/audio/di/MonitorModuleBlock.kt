package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.player.modern.audio.error.crashlytics.AudioPlayerMonitor
import org.koin.core.module.Module

/**
 * Fresh monitor each time; needs an AmaliaCrashlytics binding elsewhere in the graph.
 */
internal val MonitorModuleBlock: Module.() -> Unit = {
    factory {
        AudioPlayerMonitor(get<AmaliaCrashlytics>())
    }
}
