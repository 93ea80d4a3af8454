package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsVideoResolver
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the video resolver, built from the legacy engine repository and ignoring any
 * passed parameters.
 */
internal object MyChannelsVideoResolverDefinition : (Scope, ParametersHolder) -> MyChannelsVideoResolver {
    /**
     * Main and IO dispatchers must both be bound under these qualifiers, otherwise resolving this
     * resolver throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MyChannelsVideoResolver = MyChannelsVideoResolver(
        engineLegacyRepository = scope.get<EngineLegacyRepository>(),
        mainDispatcher = scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        ioDispatcher = scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
    )
}
