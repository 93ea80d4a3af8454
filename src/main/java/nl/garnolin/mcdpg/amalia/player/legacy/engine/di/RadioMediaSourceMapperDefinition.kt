package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.mediaitem.RadioMediaSourceMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition creating a RadioMediaSourceMapper per request.
 */
internal object RadioMediaSourceMapperDefinition : (Scope, ParametersHolder) -> RadioMediaSourceMapper {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RadioMediaSourceMapper {
        // Needs an AmaliaDeviceIdProvider from the scope; no injection parameters are read.
        return RadioMediaSourceMapper(scope.get<AmaliaDeviceIdProvider>())
    }
}
