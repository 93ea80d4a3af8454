package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.notification.MediaNotificationProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The resolution order differs from the constructor's argument order: context and module come last
 * as arguments. Swapping the local variables is harmless, but the constructor arguments must keep
 * this order. Each get() builds a fresh instance if that type is bound as a factory.
 */
internal val MediaNotificationProviderDefinition: Scope.(ParametersHolder) -> MediaNotificationProvider = {
    // Dependencies are resolved in this order before being passed on
    val context = get<Context>()
    val module = get<AmaliaPlayerModernAudioModule>()
    val mediaSessionAvailableCommandProvider = get<MediaSessionAvailableCommandProvider>()
    val mediaCustomActionButtonProvider = get<MediaCustomActionButtonProvider>()
    MediaNotificationProvider(
        mediaSessionAvailableCommandProvider,
        mediaCustomActionButtonProvider,
        context,
        module,
    )
}
