package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaCustomActionButtonProviderDefinition : (Scope, ParametersHolder) -> MediaCustomActionButtonProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaCustomActionButtonProvider {
        // Resolved by explicit type so each scope lookup picks the intended binding; the
        // constructor order below differs from this lookup order.
        val module: AmaliaPlayerModernAudioModule = scope.get()
        val mapper: MediaCustomActionSessionCommandMapper = scope.get()
        val provider: StringProvider = scope.get()
        // Arguments follow the constructor order mapper, strings, module; swapping two of them
        // would fail to compile only if their types differ.
        return MediaCustomActionButtonProvider(
            mapper,
            provider,
            module,
        )
    }
}
