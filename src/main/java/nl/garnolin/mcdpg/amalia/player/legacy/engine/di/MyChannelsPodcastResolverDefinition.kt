package nl.garnolin.mcdpg.amalia.player.legacy.engine.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver.MyChannelsPodcastResolver
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition kept as a named object so the same factory can be referenced and tested outside
 * the module DSL; it takes no parameters.
 */
internal object MyChannelsPodcastResolverDefinition : (Scope, ParametersHolder) -> MyChannelsPodcastResolver {
    /**
     * Both dispatchers are resolved by qualifier, since plain CoroutineDispatcher bindings would
     * be ambiguous; missing qualified definitions fail at resolution time.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MyChannelsPodcastResolver = MyChannelsPodcastResolver(
        podcastEpisodeRepository = scope.get<AmaliaPodcastEpisodeRepository>(),
        mainDispatcher = scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        ioDispatcher = scope.get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
    )
}
