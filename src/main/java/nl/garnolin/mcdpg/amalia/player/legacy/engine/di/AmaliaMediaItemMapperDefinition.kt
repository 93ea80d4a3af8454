package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.mediaitem.AmaliaMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.mediaitem.RadioMediaSourceMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition creating an AmaliaMediaItemMapper; injection parameters are ignored.
 */
internal object AmaliaMediaItemMapperDefinition : (Scope, ParametersHolder) -> AmaliaMediaItemMapper {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AmaliaMediaItemMapper {
        // Depends on RadioMediaSourceMapper, which PreparersModuleDefinition also registers.
        return AmaliaMediaItemMapper(scope.get<RadioMediaSourceMapper>())
    }
}
