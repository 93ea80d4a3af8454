package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import org.koin.core.module.Module

/**
 * Registers the notification-related bindings into the given Koin module; apply it once per
 * module, as repeating it declares the same types twice.
 */
internal object NotificationModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            // A single, so the random session pending intent is created once and every consumer
            // shares that same intent.
            single<nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SessionActivityHolder> {
                val sessionActivity = nl.garnolin.mcdpg.amalia.util.kotlin.randomMediaSessionPendingIntent(
                    context = get()
                )
                nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SessionActivityHolder(sessionActivity = sessionActivity)
            }

            // A factory, so each request gets a fresh instance; nothing here is shared between
            // callers.
            factory<nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.MediaSessionAvailableCommandProvider> {
                nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.MediaSessionAvailableCommandProvider(
                )
            }

            factory<nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.notification.MediaNotificationProvider> {
                nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.notification.MediaNotificationProvider(
                    context = get()
                )
            }
        }
    }
}
