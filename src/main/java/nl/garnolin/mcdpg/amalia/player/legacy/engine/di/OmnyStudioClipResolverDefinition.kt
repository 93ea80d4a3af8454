package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.OmnyStudioClipResolver
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the clip resolver; like the video resolver it uses the legacy engine
 * repository and ignores parameters.
 */
internal object OmnyStudioClipResolverDefinition : (Scope, ParametersHolder) -> OmnyStudioClipResolver {
    /**
     * Dispatchers come from qualified bindings, so a missing qualifier fails here rather than at
     * startup.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OmnyStudioClipResolver = OmnyStudioClipResolver(
        engineLegacyRepository = scope.get<EngineLegacyRepository>(),
        mainDispatcher = scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        ioDispatcher = scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
    )
}
