package nl.garnolin.mcdpg.amalia.player.modern.audio.di

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the command mapper without dependencies; a new instance per lookup.
 */
internal object MediaCustomActionSessionCommandMapperDefinition : (Scope, ParametersHolder) -> MediaCustomActionSessionCommandMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MediaCustomActionSessionCommandMapper = MediaCustomActionSessionCommandMapper()
}
